/*
 * Payload carrying one list of strings in its result field.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.autocomplete

data class Data(
    val result: List<String>
)
