/*
 * Wraps the list of errors that an API error response carries.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

data class SonicErrors(val errors: Collection<SonicError>)
