/*
 * Shows a custom upsell layout inside an AlertDialog with a call-to-action button, a dismiss text
 * and a close icon. displayUpsellModalAlert is the only way in: it builds the fragment through the
 * private newInstance, which puts the four texts in the arguments and stores the two actions in
 * fields, and then shows it. onCreateDialog reads the texts back, fills the views and wires each
 * control to dismiss and then run its action. The dismiss text, the close icon and cancelling all
 * run the negative action.
 */
package com.selvotra.mtodplay.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton

class UpsellModalAlertDialog : DialogFragment() {
    /**
     * Filled in onAttach, which runs before onCreateDialog, where the builder uses it.
     */
    private lateinit var mContext: Context

    private var title: String? = null
    private var description: String? = null
    private var ctaText: String? = null
    private var dismissButtonText: String? = null
    // The callbacks are held in memory only and are not written to the saved state.
    private var onPositiveAction: (() -> Unit)? = null
    private var onNegativeAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The texts are re-read from the arguments on each creation, so they survive the dialog
        // being recreated; the callbacks do not.
        title = arguments?.getString(ARG_TITLE)
        description = arguments?.getString(ARG_DESCRIPTION)
        ctaText = arguments?.getString(ARG_CTA_TEXT)
        dismissButtonText = arguments?.getString(ARG_DISMISS_BUTTON_TEXT)

        // Inflated with no parent because the AlertDialog attaches it through setView below.
        val alertDialogView = layoutInflater.inflate(R.layout.unlock_premium_alert, null)
        alertDialogView.findViewById<AppCompatTextView>(R.id.upsell_title_text).apply {
            text = title
        }
        alertDialogView.findViewById<AppCompatTextView>(R.id.upsell_description_text).apply {
            text = description
        }
        alertDialogView.findViewById<CaseAdjustedMaterialButton>(R.id.upsell_cta_button).apply {
            text = ctaText
            setOnClickListener {
                // The dialog is dismissed before the action runs, so an action that opens another
                // screen or dialog does so after this one has been asked to close.
                dismiss()
                // A missing action is null, so nothing runs.
                onPositiveAction?.invoke()
            }
        }
        alertDialogView.findViewById<AppCompatTextView>(R.id.upsell_dismiss_button).apply {
            text = dismissButtonText
            setOnClickListener {
                dismiss()
                onNegativeAction?.invoke()
            }
        }
        // The close icon behaves exactly like the dismiss text.
        alertDialogView.findViewById<AppCompatImageView>(R.id.close_button).apply {
            setOnClickListener {
                dismiss()
                onNegativeAction?.invoke()
            }
        }

        return AlertDialog.Builder(mContext)
            .setView(alertDialogView)
            .create()
    }

    /**
     * Runs on a cancel such as a back press. dismiss() from the buttons does not reach here, so
     * the negative action runs once for each closing.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onNegativeAction?.invoke()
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
        const val ARG_TITLE = "UpsellModalAlertDialog.Title"
        const val ARG_DESCRIPTION = "UpsellModalAlertDialog.Description"
        const val ARG_CTA_TEXT = "UpsellModalAlertDialog.CtaText"
        const val ARG_DISMISS_BUTTON_TEXT = "UpsellModalAlertDialog.DismissButtonText"

        @Suppress("OPT_IN_USAGE")
        private fun newInstance(
            // Required
            title: String,
            description: String,
            ctaText: String,
            dismissButtonText: String,

            // Optional
            onPositiveAction: (() -> Unit)? = null,
            onNegativeAction: (() -> Unit)? = null,
        ) = UpsellModalAlertDialog().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_DESCRIPTION to description,
                ARG_CTA_TEXT to ctaText,
                ARG_DISMISS_BUTTON_TEXT to dismissButtonText
            )
            this.onPositiveAction = onPositiveAction
            this.onNegativeAction = onNegativeAction
        }

        /**
         * Unlike the simple alert, the manager here is required. The default tag lets the caller
         * find the dialog later through that manager.
         */
        fun displayUpsellModalAlert(
            // Required
            fragmentManager: FragmentManager,
            title: String,
            description: String,
            ctaText: String,
            dismissButtonText: String,

            // Optional
            onPositiveAction: (() -> Unit)? = null,
            onNegativeAction: (() -> Unit)? = null,
            tag: String = "upsell_modal_alert_dialog"
        ) {
            newInstance(
                title,
                description,
                ctaText,
                dismissButtonText,
                onPositiveAction,
                onNegativeAction
            ).also {
                it.show(fragmentManager, tag)
            }
        }
    }
}
