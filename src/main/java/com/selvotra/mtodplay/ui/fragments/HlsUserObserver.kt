/*
 * Waits for the refreshed profile, then posts HlsErrorDialogRunnable to the UI thread with the
 * fragment's context; if the fragment has no context or activity, nothing is shown.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser

class HlsUserObserver(val fetcher: HlsUrlObserver) : Observer<SonicUser> {
    override fun onChanged(user: SonicUser?) {
        fetcher.fragment.context?.let { context ->
            fetcher.fragment.activity?.runOnUiThread(
                HlsErrorDialogRunnable(
                    context,
                    owner = this
                )
            )
        }
    }
}
