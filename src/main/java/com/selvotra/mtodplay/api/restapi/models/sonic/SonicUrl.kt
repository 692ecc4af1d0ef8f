/*
 * Wraps a single required url string; reading it before assignment throws.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import java.io.Serializable

class SonicUrl: Serializable {
    lateinit var url: String
}
