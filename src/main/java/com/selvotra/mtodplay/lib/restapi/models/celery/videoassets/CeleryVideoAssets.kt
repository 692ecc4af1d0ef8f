/*
 * Pairs a list of Item records with one MetaData object.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

data class CeleryVideoAssets(
    val items: List<Item>,
    val metaData: MetaData
)
