/*
 * Holds one link as three required strings; equality compares all three.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.videoassets

data class Link(
    val href: String,
    val rel: String,
    val type: String
)
