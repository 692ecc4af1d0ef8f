/*
 * Runnable that shows a blocking alert with the given message and title, and calls fragment.exit()
 * once OK is tapped.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.selvotra.mtodplay.R

internal class ShowAlertAndExitRunnable internal constructor(private val context: Context, private val fragment: VideoFragment, private val message: String?, private val title: String?) : Runnable {
    override fun run() {
        // Because the dialog is not cancelable, back or outside taps can't close it, so OK is the
        // only way to reach exit(). A null title shows as empty text.
        AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setCancelable(false)
                .setMessage(message)
                .setTitle(title ?: "")
                .setPositiveButton(android.R.string.ok) { di, _ ->
                    di.dismiss()
                    fragment.exit()
                }
                .create()
                .show()
    }
}
