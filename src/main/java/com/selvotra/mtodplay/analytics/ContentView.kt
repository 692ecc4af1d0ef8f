/*
 * Holds one tracked page view: page and section names plus optional content type, subsection,
 * context and extra properties.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context

data class ContentView(
        val pageName: String,
        val sectionName: String,
        val contentType: String? = null,
        val subSection: String? = null,
        val context: Context? = null,
        val extraProperties: HashMap<String, String>? = null
    )
