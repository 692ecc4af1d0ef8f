/*
 * Shows a two-button alert built from a custom layout. newInstance passes the title, message and
 * button texts through the arguments, and onCreateDialog reads them back. Each button dismisses
 * the dialog and then runs its own optional callback, while cancelling runs the third callback
 * from onCancel. The context stored in onAttach builds the AlertDialog, so onCreateDialog relies
 * on attachment having happened first.
 */
package com.selvotra.mtodplay.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton

/**
 * Two-button dialog whose title and texts travel in the fragment arguments; its optional callbacks
 * are held in memory only and are not written to the saved state.
 */
class ExitSubscribeAlertDialog : DialogFragment() {

    companion object {
        const val ARG_TITLE = "ExitSubscribeAlertDialog.Title"
        const val ARG_MESSAGE = "ExitSubscribeAlertDialog.Body"
        const val ARG_POSITIVE_TEXT = "ExitSubscribeAlertDialog.PositiveText"
        const val ARG_NEGATIVE_TEXT = "ExitSubscribeAlertDialog.NegativeText"

        /**
         * Returns nothing, so callers never hold the dialog. The tag is not checked against
         * fragments already shown, so calling this twice with the same tag shows two dialogs.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            positiveText: String,
            negativeText: String,
            onPositiveAction: (() -> Unit)? = null,
            onNegativeAction: (() -> Unit)? = null,
            onCancelAction: (() -> Unit)? = null,
            tag: String = "exit_subscribe_alert_dialog"
        ) {
            val dialog = ExitSubscribeAlertDialog()
            val arguments = Bundle()
            arguments.putString(ARG_TITLE, title)
            arguments.putString(ARG_MESSAGE, message)
            arguments.putString(ARG_POSITIVE_TEXT, positiveText)
            arguments.putString(ARG_NEGATIVE_TEXT, negativeText)
            dialog.onPositiveAction = onPositiveAction
            dialog.onNegativeAction = onNegativeAction
            dialog.onCancelAction = onCancelAction
            // The arguments are in place before show, because onCreateDialog reads them when the
            // dialog is built.
            dialog.arguments = arguments
            dialog.show(fragmentManager, tag)
        }
    }
    /**
     * The texts are set in onCreateDialog from the arguments, the actions by newInstance.
     */
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositiveAction: (() -> Unit)? = null
    private var onNegativeAction: (() -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null

    /**
     * Set in onAttach; onCreateDialog would throw if it ran before attachment.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument or a missing bundle gives null, which leaves the matching text view
        // empty.
        title = arguments?.getString(ARG_TITLE)
        message = arguments?.getString(ARG_MESSAGE)
        positiveText = arguments?.getString(ARG_POSITIVE_TEXT)
        negativeText = arguments?.getString(ARG_NEGATIVE_TEXT)

        // Inflated with no parent, so layout params on the root of the layout are not applied; the
        // view is then handed to the builder through setView.
        val view = layoutInflater.inflate(R.layout.exit_subscribe_alert, null)
        val titleTextView = view.findViewById<AppCompatTextView>(R.id.alert_title)
        titleTextView.text = title
        val messageTextView = view.findViewById<AppCompatTextView>(R.id.alert_message)
        messageTextView.text = message

        val positiveButton = view.findViewById<CaseAdjustedMaterialButton>(R.id.positive_button)
        positiveButton.text = positiveText
        // The dialog is dismissed before the callback runs. A missing callback is null, so nothing
        // is invoked.
        positiveButton.setOnClickListener {
            dismiss()
            onPositiveAction?.invoke()
        }
        val negativeButton = view.findViewById<CaseAdjustedMaterialButton>(R.id.negative_button)
        negativeButton.text = negativeText
        negativeButton.setOnClickListener {
            dismiss()
            onNegativeAction?.invoke()
        }

        return AlertDialog.Builder(mContext)
            .setView(view)
            .create()
    }

    /**
     * Runs for back presses or outside touches but not for the button clicks, which call dismiss
     * rather than cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelAction?.invoke()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
