/*
 * Holds the list of main categories; reading it before it is set throws.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

class SonicMainCategories : SonicBase() {
    lateinit var mainCategories: List<SonicMainCategory>
}
