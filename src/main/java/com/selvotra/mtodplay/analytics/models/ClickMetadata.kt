package com.selvotra.mtodplay.analytics.models

/*
	POSSIBLE FEATURED VIDEO OR SEARCH RELATED METADATA
*/
data class ClickMetadata(val featuredVideoMetaData: FeaturedVideoMetaData? = null,
    val searchMetaData: SearchMetaData? = null)
