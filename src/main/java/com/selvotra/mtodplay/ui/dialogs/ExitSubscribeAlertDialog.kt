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

import java.io.Serializable

/**
 * Two-button dialog whose title, texts and optional callbacks all travel in the fragment
 * arguments.
 */
class ExitSubscribeAlertDialog : DialogFragment() {

    companion object {
        const val ARG_TITLE = "ExitSubscribeAlertDialog.Title"
        const val ARG_MESSAGE = "ExitSubscribeAlertDialog.Body"
        const val ARG_POSITIVE_TEXT = "ExitSubscribeAlertDialog.PositiveText"
        const val ARG_NEGATIVE_TEXT = "ExitSubscribeAlertDialog.NegativeText"
        const val ARG_POSITIVE_ACTION = "ExitSubscribeAlertDialog.OnPositiveAction"
        const val ARG_NEGATIVE_ACTION = "ExitSubscribeAlertDialog.OnNegativeAction"
        const val ARG_CANCEL_ACTION = "ExitSubscribeAlertDialog.OnCancelAction"

        /**
         * Builds the arguments and shows the dialog right away under the given tag. Nothing is
         * returned to the caller.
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
            // A null callback stays null after the cast, and the Bundle entry then reads back as
            // null.
            arguments.putSerializable(ARG_POSITIVE_ACTION, onPositiveAction as Serializable?)
            arguments.putSerializable(ARG_NEGATIVE_ACTION, onNegativeAction as Serializable?)
            arguments.putSerializable(ARG_CANCEL_ACTION, onCancelAction as Serializable?)
            dialog.arguments = arguments
            dialog.show(fragmentManager, tag)
        }
    }
    /**
     * All of these fields are set in onCreateDialog from the arguments, not from the constructor.
     */
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositiveAction: Serializable? = null
    private var onNegativeAction: Serializable? = null
    private var onCancelAction: Serializable? = null

    /**
     * Set in onAttach. It is only read in onCreateDialog, which runs after the fragment is
     * attached.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        title = arguments?.getString(ARG_TITLE)
        message = arguments?.getString(ARG_MESSAGE)
        positiveText = arguments?.getString(ARG_POSITIVE_TEXT)
        negativeText = arguments?.getString(ARG_NEGATIVE_TEXT)
        // Missing entries give null, and the matching invoke below is then skipped.
        onPositiveAction = arguments?.getSerializable(ARG_POSITIVE_ACTION)
        onNegativeAction = arguments?.getSerializable(ARG_NEGATIVE_ACTION)
        onCancelAction = arguments?.getSerializable(ARG_CANCEL_ACTION)

        val view = layoutInflater.inflate(R.layout.exit_subscribe_alert, null)
        val titleTextView = view.findViewById<AppCompatTextView>(R.id.alert_title)
        titleTextView.text = title
        val messageTextView = view.findViewById<AppCompatTextView>(R.id.alert_message)
        messageTextView.text = message

        val positiveButton = view.findViewById<CaseAdjustedMaterialButton>(R.id.positive_button)
        positiveButton.text = positiveText
        // The dialog is dismissed before the callback runs. A value that is not a () -> Unit makes
        // as? give null, so nothing is invoked.
        positiveButton.setOnClickListener {
            dismiss()
            (onPositiveAction as? () -> Unit)?.invoke()
        }
        val negativeButton = view.findViewById<CaseAdjustedMaterialButton>(R.id.negative_button)
        negativeButton.text = negativeText
        negativeButton.setOnClickListener {
            dismiss()
            (onNegativeAction as? () -> Unit)?.invoke()
        }

        // The buttons come from the inflated layout, not from setPositiveButton, so only their own
        // listeners close the dialog.
        return AlertDialog.Builder(mContext)
            .setView(view)
            .create()
    }

    /**
     * Called for back press or an outside touch, but not for the dismiss() in the button
     * listeners. The cancel action is therefore separate from the negative action.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (onCancelAction as? () -> Unit)?.invoke()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
