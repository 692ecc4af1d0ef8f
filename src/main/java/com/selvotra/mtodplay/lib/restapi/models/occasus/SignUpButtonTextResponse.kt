/*
 * Carries one required button label string, with its property name kept in snake_case.
 */
package com.selvotra.mtodplay.lib.restapi.models.occasus

data class SignUpButtonTextResponse(
    val sign_in_button_text: String
)
