/*
 * One main category, identified by its id and a type string.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

class SonicMainCategory : SonicBase() {
    lateinit var type: String
}
