/*
 * Pairs a list of Item entries with one MetaData block as one immutable value.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

data class LiveResponse(
    val items: List<Item>,
    val metaData: MetaData
)
