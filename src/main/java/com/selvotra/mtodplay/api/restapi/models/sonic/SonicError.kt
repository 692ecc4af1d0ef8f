/*
 * Immutable description of one API error: id, status, code and detail.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

data class SonicError(val id: String, val status: String, val code: String, val detail: String)
