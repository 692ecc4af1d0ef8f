/*
 * Builds click listeners that open the terms-of-use or privacy-policy URI, taken from string
 * resources, with an ACTION_VIEW intent.
 */
package com.selvotra.mtodplay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

class LegalUtils {
    fun getOnClickTermsOfUse(context:Context): View.OnClickListener = View.OnClickListener {
        val i = Intent(Intent.ACTION_VIEW)
        // The string is read when the view is clicked, not when the listener is built.
        i.data = Uri.parse(context.resources.getString(R.string.terms_of_use_uri))
        context.startActivity(i)
    }
    fun getOnClickPrivacyPolicy(context:Context): View.OnClickListener = View.OnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(context.resources.getString(R.string.privacy_policy_uri))
            context.startActivity(i)
    }
}
