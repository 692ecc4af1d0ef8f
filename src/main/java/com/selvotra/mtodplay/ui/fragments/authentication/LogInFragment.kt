/*
 * Runs the login screen: it inflates the login form, fills the email field and sets keyboard focus
 * from navigation arguments, and keeps a username/password request in the authentication helper's
 * live data, which is revalidated on every change. Submitting disables the button, gets a
 * challenge token from the ArkoseWebView, then sends email, password, public key and token to the
 * user view model, whose result observer turns error codes into dialogs or another challenge. When
 * the view model's local user becomes non-null, push and analytics receive that user and the
 * screen moves to subscription with the campaign ids taken from the arguments.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.UsernamePasswordRequest
import com.selvotra.mtodplay.arkose.ArkoseWebView
import com.selvotra.mtodplay.push.Push
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.extensions.showKeyboard
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel.Companion.LoginError
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText
import com.selvotra.mtodplay.validation.AuthenticationHelper.ValidationType

class LogInFragment : AuthFragment() {

    private val push = Push()
    /**
     * Both campaign fields start as empty strings and are overwritten, possibly with null, by the
     * argument values in onActivityCreated; goToSubscriptionFragment forwards them as they are.
     */
    private var campaignId: String? = ""
    private var campaignConfigId: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        rootView = inflater.inflate(R.layout.login_form, container, false)
        return rootView
    }

    override fun getValidationType(): ValidationType = ValidationType.LOGIN

    override fun reportPageView() = AnalyticsManager.trackContentView(AnalyticsManager.PageName.Login)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rootView.findViewById<CaseAdjustedMaterialButton>(R.id.forgot_password_button).setOnClickListener {
            goToForgotPassword()
        }


        // Arguments are read only when a bundle exists; without one the email stays blank, no
        // keyboard is shown and the campaign fields keep their empty-string defaults.
        arguments?.let {
            LogInFragmentArgs.fromBundle(it).run {

                email?.let {
                    val (_, emailTextField) = getEmailViews()
                    emailTextField?.append(it)
                }

                // The password field gets the keyboard only when focusOnPassword is set, which
                // suits callers that pass a pre-filled email; otherwise the email field gets it.
                if (focusOnPassword) {
                    getPasswordViews()?.second?.showKeyboard()
                } else {
                    getEmailViews()?.second?.showKeyboard()
                }

                // The qualified this is needed because inside run the bare names resolve to the
                // argument object's properties, so an unqualified assignment would not reach the
                // fragment's fields.
                this@LogInFragment.campaignId = this.campaignId
                this@LogInFragment.campaignConfigId = this.campaignConfigId

            }
        }

        // Each new request value, posted by processNewEmail or processNewPassword on every edit,
        // reruns full LOGIN validation.
        authenticationHelper.getLogInRequest().observe(viewLifecycleOwner, Observer {
            authenticationHelper.tryFullValidation(ValidationType.LOGIN, false)
        })

        // Only a non-null user starts the hand-off; without a context the push and analytics calls
        // are skipped, but navigation to subscription still happens.
        userViewModel.localUser.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                context?.let { context ->
                    push.setUser(context, it.id, it.email)
                    AnalyticsManager.addCustomPersonData(context, it)
                }
                goToSubscriptionFragment()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The stored id is read and cleared in one call, so a given id causes at most one reload;
        // an empty string is cleared without navigating.
        SharedPrefsHandler(context).getAndClearCampaignConfigId()?.let {
            if (it.isNotEmpty()) {
                val (_, current) = getEmailViews()
                if (activity != null) {
                    // Reloads this screen, keeping the typed email and passing the newly stored
                    // campaign config id.
                    navigate(
                        LogInFragmentDirections.actionReloadLoginFragment(
                            current?.text.toString(),
                            campaignConfigId = it
                        ), activity as Activity
                    )
                }
            }
        }
    }

    override fun getEmailViews(): Pair<TextInputLayout?, TextInputEditText?> {
        return rootView.findViewById<TextInputLayout>(R.id.email_container) to
                rootView.findViewById<CaseAdjustedTextInputEditText>(R.id.email_et)
    }

    override fun getPasswordViews(): Pair<TextInputLayout?, TextInputEditText?> =
        rootView.findViewById<TextInputLayout>(R.id.password_container) to
                rootView.findViewById<CaseAdjustedTextInputEditText>(R.id.password_et)

    override fun getBackgroundDrawable(): ImageView =
        rootView.findViewById(R.id.background_image)

    /**
     * Builds a fresh request from the current one, or an empty one, with only the username
     * replaced, e.g. ("a@b", "pw") plus "c@d" gives ("c@d", "pw"); assigning value triggers the
     * validation observer.
     */
    override fun processNewEmail(email: String) {
        authenticationHelper.getLogInRequest().value =
            UsernamePasswordRequest(getOrMakeLogInRequest().credentials.copy(username = email))
    }

    /**
     * Same as processNewEmail but replaces only the password, keeping the username already in the
     * request.
     */
    override fun processNewPassword(password: String) {
        authenticationHelper.getLogInRequest().value =
            UsernamePasswordRequest(getOrMakeLogInRequest().credentials.copy(password = password))
    }

    /**
     * The lambda is the action bound to the submit button; it reads the text fields directly
     * rather than the request held in live data.
     */
    override fun getButtonAndAction(): Pair<Button, () -> Unit> =
        rootView.findViewById<CaseAdjustedMaterialButton>(R.id.submit_button) to { attemptLogin() }

    private fun attemptLogin() {
        // The button is disabled before the challenge starts so repeated taps do not start further
        // challenges while one is running.
        getButtonAndAction().first.isEnabled = false

        val email = getEmailViews().second?.text.toString()
        val password = getPasswordViews().second?.text.toString()

        tryArkoseLogin(email, password)
    }

    private fun goToSubscriptionFragment() {
        navigate(
            LogInFragmentDirections.actionLogInFragmentToSubscriptionFragment(
                campaignConfigId,
                campaignId
            ), activity
        )
    }

    private fun makeLogInRequest() = UsernamePasswordRequest(credentials = Credentials("", ""))

    /**
     * Falls back to empty credentials when no request has been posted yet, so the copy calls above
     * always have a base.
     */
    private fun getOrMakeLogInRequest() = authenticationHelper.getLogInRequest().value ?: makeLogInRequest()

    /**
     * publicKey and token default to null, but every caller here passes both from the Arkose
     * callback.
     */
    private fun tryLogin(email: String, password: String, publicKey: String? = null, token: String? = null) {
        getButtonAndAction().first.isEnabled = false

        userViewModel.logUserIn(email = email, password = password, publicKey = publicKey, token = token)
            .observe(viewLifecycleOwner, object : Observer<UserViewModel.Companion.LoginResult> {
                override fun onChanged(loginResult: UserViewModel.Companion.LoginResult) {
                    // Success needs no action here because navigation comes from the localUser
                    // observer; a failure with no error object matches no branch.
                    if (!loginResult.isSuccess) {
                        loginResult.error?.let { error ->
                            when (LoginError.getErrorFromString(error.code)) {
                                // When the server asks for a challenge, the Arkose flow runs
                                // again, and its callback calls tryLogin again with a new token
                                // and a new observer.
                                LoginError.ARKOSE_REQUIRED -> {
                                    tryArkoseLogin(email, password)
                                }
                                LoginError.PASSWORD_NEEDS_RESET -> {
                                    // The positive button opens forgot-password with the reset
                                    // title instead of the default null title.
                                    SimpleAlertDialog.showSimpleAlertDialog(fragmentManager,
                                        onPositiveSelection = {
                                            goToForgotPassword(getString(R.string.reset_password_title))
                                        }, title = getString(R.string.error_dialog_title), message = getString(R.string.password_needs_reset))
                                }
                                // Bad credentials and unknown users get the same dialog plus an
                                // error on the password layout.
                                LoginError.UNAUTHORIZED, LoginError.UNKNOWN_USER -> {
                                    SimpleAlertDialog.showSimpleAlertDialog(fragmentManager, message = getString(R.string.login_error_message))
                                    getPasswordViews()?.first?.setError(getString(R.string.login_error))
                                }
                                else -> {
                                    // Any other or unrecognised code gets a generic dialog and the
                                    // same password-field error.
                                    SimpleAlertDialog.showSimpleAlertDialog(fragmentManager, title = getString(R.string.error_whoops), message = getString(R.string.login_error_unknown))
                                    getPasswordViews()?.first?.setError(getString(R.string.login_error))
                                }
                            }
                        }
                    }
                    // The observer removes itself from userViewModel.loginResult after the first
                    // result, whether it succeeded or failed.
                    userViewModel.loginResult.removeObserver(this)
                }
            })
    }

    /**
     * Only the first element of the debug support's Arkose pair is used, as the public key; the
     * login request is sent only from the token callback.
     */
    internal fun tryArkoseLogin(email: String, password: String) {
        val debugModeSupport = DebugModeSupport(context)
        val (publicKey, _) = debugModeSupport.getArkoseSecrets()
        rootView.findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).initArkoseForToken(publicKey, { token ->
            tryLogin(email, password, publicKey, token)
        })
    }

    /**
     * Passes the currently typed email to the forgot-password screen; the title stays null except
     * in the password-reset case.
     */
    internal fun goToForgotPassword(forgotPasswordTitle: String? = null) {
        val (_, current) = getEmailViews()
        navigate(
            LogInFragmentDirections.actionLogInFragmentToForgotPasswordFragment(
                current?.text.toString(), forgotPasswordTitle
            ), activity
        )
    }
}
