/*
 * One consent choice pairing an option alias with its approved flag.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

data class ConsentOptions(
    val alias: String,
    val approved: Boolean
)
