/*
 * Pairs a media type string with two untyped geo-block and watch-permission rule values.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

data class MetaMediaBasicFields(
    val geoBlockRule: Any,
    val mediaType: String,
    val watchPermissionRule: Any
)
