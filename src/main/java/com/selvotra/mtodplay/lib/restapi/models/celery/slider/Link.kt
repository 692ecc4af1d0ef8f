/*
 * Holds one entry of Item.links as href, rel and type strings, all non-null.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.slider

data class Link(
    val href: String,
    val rel: String,
    val type: String
)
