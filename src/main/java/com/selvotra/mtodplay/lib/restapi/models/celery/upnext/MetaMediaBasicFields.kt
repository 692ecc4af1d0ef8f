/*
 * Pairs a media type with two rules; geoBlockRule accepts a value of any type.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.upnext

data class MetaMediaBasicFields(
    val geoBlockRule: Any,
    val mediaType: String,
    val watchPermissionRule: String
)
