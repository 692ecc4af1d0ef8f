/*
 * Holds an href with its rel and type, all non-null strings.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery

data class Link(
    val href: String,
    val rel: String,
    val type: String
)
