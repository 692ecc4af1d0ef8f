/*
 * Play types, each carrying the lowercase string sent in reports.
 */
package com.selvotra.mtodplay.analytics

enum class PlayType(val reportingValue: String) {
    STANDARD("standard"),
    AUTO("auto")
}
