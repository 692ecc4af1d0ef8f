/*
 * Pairs a list of items with the paging metadata that describes it.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

data class Show(
    val items: List<Item>,
    val metaData: MetaData
)
