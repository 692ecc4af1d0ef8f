/*
 * Runs on the UI thread after a missing-package error: exploring users skip the dialog and resume
 * the deferred playback step, while other users get a cancelable subscription dialog whose cancel
 * and OK both restart the app.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.extensions.restartApp

class HlsErrorDialogRunnable(private val context: Context, private val owner: HlsUserObserver) :
    Runnable {
    override fun run() {
        // The exploring flag is read when the runnable runs, not when it was posted.
        if (owner.fetcher.fragment.sharedPrefsHandler.getIsExploring()) {
            owner.fetcher.postFetch.invoke()
        } else {
            AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setCancelable(true)
                .setMessage(R.string.subscription_issue_message)
                .setTitle(R.string.subscription_issue_title)
                .setOnCancelListener {
                    // If the fragment is no longer attached, activity is null and cancelling only
                    // closes the dialog.
                    owner.fetcher.fragment.activity?.restartApp()
                }
                .setPositiveButton(
                    android.R.string.ok
                ) { dialog, _ ->
                    dialog.dismiss()
                    owner.fetcher.fragment.activity?.restartApp()
                }
                .create()
                .show()
        }
    }
}
