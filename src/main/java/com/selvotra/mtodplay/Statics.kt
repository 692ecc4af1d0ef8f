/*
 * Holds two mutable process-wide token strings shared by any caller.
 */
package com.selvotra.mtodplay

object Statics {
    var apiToken: String = ""
    var crumbApiToken: String = ""
}
