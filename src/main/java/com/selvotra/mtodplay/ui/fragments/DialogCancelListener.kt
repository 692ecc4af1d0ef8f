/*
 * Supplies a dialog cancel listener whose cancel callback does nothing.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.DialogInterface

internal class DialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        // noop
    }
}
