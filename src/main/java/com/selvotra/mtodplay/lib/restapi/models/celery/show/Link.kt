/*
 * Holds one link as three non-null strings; Item keeps a list of these.
 */
package com.selvotra.mtodplay.lib.restapi.models.celery.show

data class Link(
    val href: String,
    val rel: String,
    val type: String
)
