/*
 * Bundles the returned Item list with its MetaData counts.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.popularshow

import com.selvotra.mtodplay.lib.restapi.models.celery.Item

data class PopularShowResponse(
    val items: List<Item>,
    val metaData: MetaData
)
