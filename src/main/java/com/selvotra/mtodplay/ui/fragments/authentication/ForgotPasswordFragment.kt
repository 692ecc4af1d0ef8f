/*
 * Shows a forgot-password form and sends a password-reset request for the typed email. Each email
 * change is copied into the authentication helper's forgot-password request LiveData, and the
 * observer set up in onActivityCreated reruns full validation on every post. On submit, the button
 * is disabled, the email is kept in userEmail, an Arkose token is fetched through the web view,
 * and userViewModel.forgotPassword is observed once. A success dialog targets this fragment, so
 * its result comes back through onActivityResult, which opens login with the stored userEmail.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ResetPassword
import com.selvotra.mtodplay.arkose.ArkoseWebView
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.extensions.observeOnce
import com.selvotra.mtodplay.ui.extensions.showKeyboard
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import com.selvotra.mtodplay.validation.AuthenticationHelper

class ForgotPasswordFragment : AuthFragment() {

    /**
     * Set on each submission; read by the success message and by the navigation to login after the
     * dialog returns.
     */
    private var userEmail: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.forgot_password_form, container, false)
        return rootView
    }

    override fun getValidationType(): AuthenticationHelper.ValidationType =
            AuthenticationHelper.ValidationType.FORGOT_PASSWORD

    /**
     * Looks the views up on every call, so it needs rootView, which onCreateView inflates first.
     */
    override fun getEmailViews(): Pair<TextInputLayout, TextInputEditText>? {
        return Pair(
                rootView.findViewById<TextInputLayout>(R.id.email_container),
                rootView.findViewById<CaseAdjustedTextInputEditText>(R.id.email_et)
        )
    }

    /**
     * The form has no password field, so there are no password views to return.
     */
    override fun getPasswordViews(): Nothing? {
        return null
    }

    override fun getBackgroundDrawable(): ImageView = rootView.findViewById<AppCompatImageView>(R.id.background_image)

    /**
     * Posting a new value fires the observer from onActivityCreated, which revalidates the form.
     */
    override fun processNewEmail(email: String) {
        authenticationHelper.getForgotPasswordRequest().postValue(getOrMakeForgotPasswordRequest().copy(username = email))
    }

    /**
     * Empty, since this form collects no password.
     */
    override fun processNewPassword(password: String) {
    }

    override fun getButtonAndAction(): Pair<Button, () -> Unit> {

        // The action reads the email field at click time and always takes the Arkose path, because
        // useHmac is false.
        return Pair(rootView.findViewById<CaseAdjustedMaterialButton>(R.id.submit_button), {
            tryForgotPassword(getEmailViews()?.second?.text.toString(), false)
        })
    }
    /**
     * Disabling the button first stops repeat taps from starting a second request while one is in
     * flight.
     */
    private fun tryForgotPassword(email: String, useHmac : Boolean = false) {
        getButtonAndAction().first.isEnabled = false
        userEmail = email
        if (useHmac) {
            observeForgotPassword(email)
        } else {
            // The site key is the second element of arkoseSecrets.
            val arkoseSiteKey = DebugModeSupport(context).getArkoseSecrets().second
            // The request is sent only from the callback, once the web view has produced a token.
            rootView.findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).initArkoseForToken(
                    arkoseSiteKey,
                    { arkoseToken ->
                        observeForgotPassword(email, arkoseSiteKey, arkoseToken)
                    }
            )
        }
    }

    private fun observeForgotPassword(email: String, arkoseSiteKey : String? = null, arkoseToken : String? = null) {
        val forgotPasswordLiveData = userViewModel.forgotPassword(
                email,
                arkoseSiteKey,
                arkoseToken
        )
        // observeOnce handles a single result per request, and success wins over errors; if
        // success is false and errors is null, no branch runs.
        forgotPasswordLiveData.observeOnce(viewLifecycleOwner, { (success, errors) ->
            when {
                success -> {
                    // Passing this fragment and the request code sends the dialog's result to
                    // onActivityResult, which then navigates to login.
                    SimpleAlertDialog.showSimpleAlertDialog(
                            parentFragmentManager,
                            getString(R.string.email_sent),
                            getString(R.string.check_forgot_password_email, userEmail),
                            targetFragment = this,
                            requestCode = REQUEST_FORGOT_PASSWORD_CONFIRM
                    )
                }

                errors != null -> {
                    when (UserViewModel.Companion.ResetPasswordError.getErrorFromString(errors.code)) {
                        UserViewModel.Companion.ResetPasswordError.ARKOSE_REQUIRED -> {
                            // Reruns the whole Arkose flow, so the retry goes out with a freshly
                            // obtained token.
                            tryForgotPassword(email, false)
                        }
                        UserViewModel.Companion.ResetPasswordError.INVALID_PASSWORD -> {
                            SimpleAlertDialog.showSimpleAlertDialog(
                                    fragmentManager,
                                    getString(R.string.error_dialog_title),
                                    getString(R.string.password_needs_complexity)
                            )
                        }
                        else -> {
                            // Any other code is shown as an invalid-email error on the email
                            // container.
                            getButtonAndAction().first.isEnabled = false
                            getEmailViews()?.let {
                                it.first?.error = resources.getString(R.string.invalid_email)
                            }
                        }
                    }
                }
            }
        })
    }


    private fun makeForgotPasswordRequest(): ResetPassword {
        return ResetPassword("")
    }

    /**
     * Reuses the request already held by the helper, so copy(username = ...) in processNewEmail
     * keeps its other fields; otherwise it starts from a new ResetPassword.
     */
    private fun getOrMakeForgotPasswordRequest(): ResetPassword {
        return if (authenticationHelper.getForgotPasswordRequest().value != null)
            authenticationHelper.getForgotPasswordRequest().value!!
        else
            makeForgotPasswordRequest()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getEmailViews()?.second?.let {
            it.showKeyboard()
        }

        arguments?.let { args ->
            val parsedArgs = ForgotPasswordFragmentArgs.fromBundle(args)
            // append adds the passed email after any text the field already holds.
            getEmailViews()?.second?.append(parsedArgs.email)
            // The default title stays unless the navigation arguments supply one.
            if (parsedArgs.actionBarTitle != null) {
                val title = rootView.findViewById<CaseAdjustedTextView>(R.id.caseAdjustedTitle)
                title.text = parsedArgs.actionBarTitle
            }
        }

        authenticationHelper.getForgotPasswordRequest().observe(viewLifecycleOwner,  { _ ->
            authenticationHelper.tryFullValidation(getValidationType(), false)
        })
    }

    private fun goToLogIn(email : String?) {
        // The login destination receives the remembered email along with true.
        val actionToLogIn = ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToLogInFragment(email, true)
        navigate(actionToLogIn,activity);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so any result from the confirm dialog leads to login; other
        // request codes go to super.
        when (requestCode) {
            REQUEST_FORGOT_PASSWORD_CONFIRM -> {
                goToLogIn(userEmail)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun reportPageView() {
        AnalyticsManager.trackContentView(AnalyticsManager.PageName.ForgotPassword)
    }

    companion object {
        /**
         * The same constant is passed to the dialog and matched in onActivityResult, which ties
         * the two together.
         */
        private const val REQUEST_FORGOT_PASSWORD_CONFIRM = 5555
    }
}
