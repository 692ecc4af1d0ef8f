/*
 * Pairs a non-null list of Item entries with one MetaData value.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.episodes

data class EpisodesResponse(
    val items: List<Item>,
    val metaData: MetaData
)
