/*
 * Wraps a single shared key string and has no other fields.
 */
package com.selvotra.mtodplay.lib.restapi.models.crumb.auth

data class CrumbApiKey(val sharedKey : String)
