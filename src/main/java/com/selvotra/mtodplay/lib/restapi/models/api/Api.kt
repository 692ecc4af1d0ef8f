package com.selvotra.mtodplay.lib.restapi.models.api

/**
 * Body and answer of access/authenticate, which trades the app's key for an api token.
 */
class Api {
    data class ApiKey(val key: String)

    data class AuthKeyReturn(val data: Data?) {
        data class Data(val value: String?)
    }
}
