/*
 * Read-only media fields; geoBlockRule is typed Any, so any non-null value fits.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.episodes

data class MetaMediaBasicFields(
	val geoBlockRule: Any,
	val mediaType: String,
	val watchPermissionRule: String
)
