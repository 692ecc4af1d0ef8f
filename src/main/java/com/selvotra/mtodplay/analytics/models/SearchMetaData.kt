package com.selvotra.mtodplay.analytics.models

/*
	SEARCH METADATA
*/
data class SearchMetaData(val isVideo: Boolean,
    val title: String)
