/*
 * Dialog cancel listener that does nothing when the dialog is cancelled.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.DialogInterface

internal object EmptyCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {}
}
