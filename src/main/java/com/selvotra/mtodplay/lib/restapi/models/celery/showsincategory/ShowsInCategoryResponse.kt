/*
 * Pairs a list of Item values with their MetaData counts.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.showsincategory

import com.selvotra.mtodplay.lib.restapi.models.celery.Item

data class ShowsInCategoryResponse(
    val items: List<Item>,
    val metaData: MetaData
)
