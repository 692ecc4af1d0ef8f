/*
 * Immutable value grouping a media type with two rules, where geoBlockRule takes any non-null
 * value.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

data class MetaMediaBasicFields(
    val geoBlockRule: Any,
    val mediaType: String,
    val watchPermissionRule: String
)
