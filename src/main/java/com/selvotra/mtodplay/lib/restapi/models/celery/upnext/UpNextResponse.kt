/*
 * Bundles a list of Item records with one MetaData paging summary.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.upnext

import com.selvotra.mtodplay.lib.restapi.models.celery.episodes.Item

data class UpNextResponse(
    val items: List<Item>,
    val metaData: MetaData
)
