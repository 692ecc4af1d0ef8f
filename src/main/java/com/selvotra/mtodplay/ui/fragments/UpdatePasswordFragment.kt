/*
 * Screen for changing the signed-in user's password. Three fields are validated as the user types,
 * and the submit button is enabled only while all three pass. On click, the fragment checks that
 * the new and confirm values match, asks the activity-scoped UserViewModel to update the password,
 * and reacts to the observed result. Views are bound in onCreateView, while the validator and view
 * model are created in onActivityCreated. The text watchers call the validator, so they depend on
 * that later setup having run.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import com.github.jasminb.jsonapi.models.errors.Error
import com.google.android.material.textfield.TextInputLayout
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.accountvalidation.AccountFieldName
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.showKeyboard
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText
import com.selvotra.mtodplay.validation.ChangePasswordValidator

class UpdatePasswordFragment : CastSupportFragment() {

    private lateinit var changePasswordValidator: ChangePasswordValidator
    private lateinit var currentPasswordContainer: TextInputLayout
    private lateinit var newPasswordContainer: TextInputLayout
    private lateinit var confirmNewPasswordContainer: TextInputLayout
    private lateinit var currentPasswordEt: CaseAdjustedTextInputEditText
    private lateinit var newPasswordEt: CaseAdjustedTextInputEditText
    private lateinit var confirmNewPasswordEt: CaseAdjustedTextInputEditText
    private lateinit var updatePasswordButton: Button
    private lateinit var mToast: Toast
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var userViewModel: UserViewModel

    /**
     * All three flags start false, so no watcher can enable the button until every field has been
     * edited and has passed validation.
     */
    private var currentPasswordValid: Boolean = false
    private var newPasswordValid: Boolean = false
    private var confirmNewPasswordValid: Boolean = false

    /**
     * Hands CastSupportFragment the one button bound in onCreateView; because the field is
     * lateinit, calling this before onCreateView would throw.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> {
        return listOf(mediaRouteButton)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.update_password_fragment, container, false)

        mediaRouteButton = view.findViewById(R.id.media_route_button)
        updatePasswordButton = view.findViewById(R.id.updatePasswordButton)
        currentPasswordEt = view.findViewById(R.id.currentPasswordEt)
        currentPasswordContainer = view.findViewById(R.id.currentPasswordContainer)
        newPasswordEt = view.findViewById(R.id.newPasswordEt)
        newPasswordContainer = view.findViewById(R.id.newPasswordContainer)
        confirmNewPasswordEt = view.findViewById(R.id.confirmNewPasswordEt)
        confirmNewPasswordContainer = view.findViewById(R.id.confirmNewPasswordContainer)

        // Each field gets its own watcher tagged with a field name, so one factory routes each
        // result to the matching flag and container.
        currentPasswordEt.addTextChangedListener(createTextWatcher(AccountFieldName.PASSWORD))
        newPasswordEt.addTextChangedListener(createTextWatcher(AccountFieldName.NEW_PASSWORD))
        confirmNewPasswordEt.addTextChangedListener(createTextWatcher(AccountFieldName.CONFIRM_NEW_PASSWORD))

        // The raw text of all three fields is sent; the new-versus-confirm match is checked only
        // in tryRequest, never by the watchers.
        updatePasswordButton.setOnClickListener {
            tryRequest(currentPasswordEt.text.toString(), newPasswordEt.text.toString(), confirmNewPasswordEt.text.toString())
        }

        // setSupportActionBar needs an AppCompatActivity, hence the cast; the title is blanked and
        // up navigation is routed to onBackPressed.
        val activity = activity as AppCompatActivity
        val toolbar = view.findViewById<View>(R.id.toolBar) as Toolbar
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = ""
        }

        toolbar.setNavigationOnClickListener { activity.onBackPressed() }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The provider is keyed on the activity, so this view model is shared with anything else
        // in the same activity that asks for UserViewModel.
        activity?.let { activity ->
            userViewModel = ViewModelProvider(activity).get(UserViewModel::class.java)

            changePasswordValidator = ChangePasswordValidator(activity as Context)

            currentPasswordEt.showKeyboard()
        }
    }

    /**
     * Cancels any earlier toast so messages replace rather than queue; the isInitialized check
     * avoids reading the lateinit field before the first toast exists.
     */
    private fun doToast(msg: String?) {
        if (this::mToast.isInitialized) {
            mToast.cancel()
        }

        context?.let {
            mToast = Toast.makeText(it, msg, Toast.LENGTH_LONG)
            mToast.show()
        }
    }

    private fun tryRequest(currentPassword: String, newPassword: String, confirmPassword: String) {
        // For example, "abc1" against "abc2" shows the mismatch text under the confirm field and
        // sends no request.
        if (newPassword != confirmPassword) {
            confirmNewPasswordContainer.helperText = context?.getText(R.string.new_password_mismatch)
            return
        }

        // Clearing here also wipes any validator message that was showing on the confirm field.
        confirmNewPasswordContainer.helperText = ""

        // Every click adds a new observation bound to the view lifecycle, so it ends when the view
        // is destroyed.
        userViewModel.updatePassword(currentPassword, newPassword).observe(
            viewLifecycleOwner,
            Observer<Pair<Boolean, Error?>> { result ->
                val success = result.first
                val error: Error? = result.second
                // On success the user gets a toast and leaves the screen; when success is false
                // and no error is present, nothing is shown.
                if (success) {
                    doToast(context?.getString(R.string.password_update_success))
                    activity?.onBackPressed()
                } else if (error != null) {
                    // The server's error code string is mapped to an enum: INVALID_PASSWORD opens
                    // a complexity dialog, INVALID_PAYLOAD toasts the incorrect-password message,
                    // and any other value gets a generic failure toast.
                    val errorCode = UserViewModel.Companion.UpdatePasswordError.getErrorFromString(error.code)
                    when (errorCode) {
                        UserViewModel.Companion.UpdatePasswordError.INVALID_PASSWORD -> {
                            SimpleAlertDialog.showSimpleAlertDialog(
                                fragmentManager,
                                getString(R.string.error_dialog_title),
                                getString(R.string.password_needs_complexity)
                            )
                        }

                        UserViewModel.Companion.UpdatePasswordError.INVALID_PAYLOAD -> {
                            doToast(context?.getString(R.string.password_update_failure_incorrect))
                        }

                        else -> {
                            doToast(context?.getString(R.string.password_update_failure))
                        }
                    }
                }
            })
    }

    private fun createTextWatcher(fieldName: AccountFieldName): TextWatcher {
        return object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var error: String? = null

                s?.let {
                    val input = s.toString()

                    when (fieldName) {
                        AccountFieldName.PASSWORD -> {
                            // A null result or an empty message both count as valid:
                            // error?.isEmpty() ?: true gives true for null and for "", and false
                            // for any message text.
                            error = changePasswordValidator.validate(input, true)?.errorMessage
                            currentPasswordValid = error?.isEmpty() ?: true
                            currentPasswordContainer.helperText = error ?: ""
                        }
                        AccountFieldName.NEW_PASSWORD -> {
                            error = changePasswordValidator.validate(input, false)?.errorMessage
                            newPasswordValid = error?.isEmpty() ?: true
                            newPasswordContainer.helperText = error ?: ""
                        }
                        AccountFieldName.CONFIRM_NEW_PASSWORD -> {
                            // The confirm field uses the same validator arguments as the new
                            // password; whether the two match is left to tryRequest.
                            error = changePasswordValidator.validate(input, false)?.errorMessage
                            confirmNewPasswordValid = error?.isEmpty() ?: true
                            confirmNewPasswordContainer.helperText = error ?: ""
                        }
                        else -> {
                            // Don't care
                        }
                    }

                    // Recomputed after every edit from all three flags, so changing one field to
                    // an invalid value disables the button again.
                    updatePasswordButton.isEnabled = (currentPasswordValid && newPasswordValid && confirmNewPasswordValid)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not used
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads all its state from its own views and the shared
         * view model.
         */
        fun newInstance() = UpdatePasswordFragment()
    }
}
