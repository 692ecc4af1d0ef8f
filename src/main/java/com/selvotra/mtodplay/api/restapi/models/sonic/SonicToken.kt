/*
 * Holds a token resource: required token and realm, plus an optional last-login time string.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

@Type("token")
class SonicToken : SonicBase() {

    lateinit var token: String
    lateinit var realm: String
    var lastLoginTime: String? = null
}
