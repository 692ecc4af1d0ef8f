/*
 * Holds one link of an item as href, rel and type strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.live

data class Link(
    val href: String,
    val rel: String,
    val type: String
)
