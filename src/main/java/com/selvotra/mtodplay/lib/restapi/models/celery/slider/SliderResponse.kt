package com.selvotra.mtodplay.lib.restapi.models.celery.slider

/**
 * One page of slider items; metaData carries its paging counts.
 */
data class SliderResponse(
    val items: List<Item>,
    val metaData: MetaData
)
