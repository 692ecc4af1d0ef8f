/*
 * Immutable media access rules; geoBlockRule is typed Any, so callers must cast it before use.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

data class MetaMediaBasicFields(
    val geoBlockRule: Any,
    val mediaType: String,
    val watchPermissionRule: String
)
