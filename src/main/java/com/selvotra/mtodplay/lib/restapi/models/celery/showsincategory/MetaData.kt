/*
 * Immutable record of a correlation id with result and total counts; nothing here checks one
 * against the other.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.showsincategory

data class MetaData(
    val correlationId: String,
    val resultCount: Int,
    val totalCount: Int
)
