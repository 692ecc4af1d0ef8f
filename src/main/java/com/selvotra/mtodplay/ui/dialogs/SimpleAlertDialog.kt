/*
 * Builds and shows a one-button alert whose title and message travel in the fragment's arguments
 * bundle, while the positive-button callback sits in a field. The companion's
 * showSimpleAlertDialog creates the fragment through newInstance and shows it. onAttach stores the
 * context that onCreateDialog later uses to build the AlertDialog. When no callback is set, the
 * result goes back through the target-fragment mechanism, which is linked only when both a
 * fragment and a request code are passed.
 */
package com.selvotra.mtodplay.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selvotra.mtodplay.R

/**
 * Alert with a single positive button. The positive button runs the callback given to newInstance if
 * one was given. Otherwise it reports RESULT_OK to the target fragment.
 */
class SimpleAlertDialog : DialogFragment() {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog, so the builder
     * below finds it initialized.
     */
    private lateinit var mContext: Context
    private var positiveCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val title: String? = arguments?.getString(ARG_TITLE)
        val message: String? = arguments?.getString(ARG_MESSAGE)

        return AlertDialog.Builder(mContext)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(mContext.resources.getString(R.string.kill_switch_alert_positive_btn_txt)) { _, _ ->
                val onPositiveSelection = positiveCallback
                // The callback is read when the button is clicked, not when the dialog is built.
                if (onPositiveSelection != null) {
                    onPositiveSelection()
                } else {
                    notifyToTarget(Activity.RESULT_OK)
                }
            }
            .create()
    }

    private fun notifyToTarget(resultCode: Int) {
        // With no target fragment this does nothing, and the result carries no data Intent.
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val ARG_TITLE = "SimpleAlertDialog.Title"
        const val ARG_MESSAGE = "SimpleAlertDialog.Message"

        @Suppress("OPT_IN_USAGE", "UNCHECKED_CAST")
        fun newInstance(
            title: String? = null,
            message: String? = null,
            isCancelable: Boolean = false,
            targetFragment: Fragment? = null,
            requestCode: Int? = null,
            onPositiveSelection: (() -> Unit)? = null
        ) = SimpleAlertDialog().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message
            )
            // The callback is held in memory only and is not written to the saved state.
            positiveCallback = onPositiveSelection
            this.isCancelable = isCancelable
            // Both values are needed: for example, a requestCode of 7 without a fragment links no
            // target, so the button then only closes the dialog.
            if (targetFragment != null && requestCode != null) {
                setTargetFragment(targetFragment, requestCode)
            }
        }

        fun showSimpleAlertDialog(
            fragmentManager: FragmentManager? = null,
            title: String? = null,
            message: String? = null,
            isCancelable: Boolean = false,
            targetFragment: Fragment? = null,
            requestCode: Int? = null,
            onPositiveSelection: (() -> Unit)? = null,
            tag: String = ""
        ) {
            // A null manager returns before any dialog is created, so nothing is shown.
            fragmentManager ?: return
            newInstance(
                title,
                message,
                isCancelable,
                targetFragment,
                requestCode,
                onPositiveSelection
            ).also {
                it.show(fragmentManager, tag)
            }
        }
    }
}
