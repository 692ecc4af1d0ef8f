package com.selvotra.mtodplay.analytics.models

/*
	FEATURED MODULE DATA MODEL
*/
data class FeaturedVideoMetaData(val slideName: String,
    val slideNumber: String)
