/*
 * Describes one link by its href, rel and type strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.episodes

data class Link(
    val href: String,
    val rel: String,
    val type: String
)
