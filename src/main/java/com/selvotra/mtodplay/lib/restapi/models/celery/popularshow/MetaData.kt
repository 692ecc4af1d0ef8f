/*
 * Carries a correlation id along with result and total counts.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.popularshow

data class MetaData(
    val correlationId: String,
    val resultCount: Int,
    val totalCount: Int
)
