package com.selvotra.mtodplay.analytics.models

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager

/*
	CAROUSEL CLICK DATA MODEL
*/
data class CarouselClick(val moduleType: AdobeTrackingManager.ModuleType,
    val moduleName: String,
    val verticalPosition: Int,
    val contentRanking: Int,
    val detailedElementTitle: String,
    val clickMetadata: ClickMetadata? = null)
