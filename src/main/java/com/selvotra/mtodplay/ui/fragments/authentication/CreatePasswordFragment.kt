/*
 * Drives the password step of sign-up and carries a new account through to the subscription
 * screen. Each password edit posts a copy of the sign-up request Credentials to the helper's
 * LiveData, and observing that LiveData re-runs validation. The action button starts an Arkose
 * challenge, and the token it yields is sent to authenticationHelper.signUp. On success the
 * response observer fetches the profile, saves the user, sets GDPR consent and stores the consent
 * LiveData in autoConsented. The localUser observer waits for that LiveData before it registers
 * push and navigates on; failure codes become dialogs or a fresh challenge.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import com.selvotra.mtodplay.Constants
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.github.jasminb.jsonapi.models.errors.Error
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicToken
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.arkose.ArkoseWebView
import com.selvotra.mtodplay.push.Push
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.extensions.hideKeyboard
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.extensions.showKeyboard
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import com.selvotra.mtodplay.validation.AuthenticationHelper
import com.selvotra.mtodplay.validation.AuthenticationHelper.Companion.SignUpError

import timber.log.Timber

class CreatePasswordFragment : AuthFragment() {

    private lateinit var email: String
    private lateinit var countryCode: String
    /**
     * Read only when isGdprCountry is true; in any other country consent is forced to true in
     * processSignUpResponse.
     */
    private var isGdprUserOptedIn: Boolean = false
    private var isGdprCountry = false
    /**
     * Set only after a successful sign-up yields a profile, so the localUser observer checks
     * isInitialized before it waits on it.
     */
    private lateinit var autoConsented: LiveData<Boolean>
    /**
     * These start as "" but the navigation arguments may replace them with null; both are
     * forwarded to the subscription and login screens.
     */
    private var campaignId: String? = ""
    private var campaignConfigId: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.sign_up_form_password, container, false)
        return rootView
    }

    override fun getValidationType() = AuthenticationHelper.ValidationType.SIGN_UP

    override fun reportPageView() = AnalyticsManager.trackContentView(AnalyticsManager.PageName.CreatePassword)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getPasswordViews()?.second?.showKeyboard()            // show appropriate keyboard

        // Fills the fields from the navigation arguments before the observers below, which read
        // email and the GDPR flags.
        arguments?.let {
            val args = CreatePasswordFragmentArgs.fromBundle(it)
            email = args.email
            countryCode = args.userCountryCode
            isGdprUserOptedIn = args.gdprOptIn
            isGdprCountry = args.isGdprCountry
            campaignId = args.campaignId
            campaignConfigId = args.campaignConfigId
        }

        with(authenticationHelper) {
            // Every new request, including each password edit posted by processNewPassword,
            // re-runs the sign-up validation.
            getSignUpRequest().observe(viewLifecycleOwner, Observer {
                tryFullValidation(getValidationType(), false)
            })

            getSignUpResponse().observe(viewLifecycleOwner, Observer { responseAndError ->
                val createdAccount = processSignUpResponse(getSignUpRequest().value, responseAndError)
                when {
                    createdAccount -> {
                        Timber.d("XYZ: account created")
                        AnalyticsManager.trackCreatedBasicUser()
                    }
                    else -> AnalyticsManager.trackUserLoginFailure()
                }
            })
        }

        userViewModel.apply {
            localUser.observe(viewLifecycleOwner, Observer {
                context?.let { ctx ->
                    it?.let { user ->
                        if (this@CreatePasswordFragment::autoConsented.isInitialized) {
                            autoConsented.observe(viewLifecycleOwner, Observer {
                                // Dropping the observers on the first consent emission makes push
                                // registration, analytics and navigation run once, even if either
                                // LiveData emits again.
                                autoConsented.removeObservers(viewLifecycleOwner)
                                Push().setUser(ctx, user.id, user.email)
                                AnalyticsManager.addCustomPersonData(context, user)
                                goToSubscriptionFragment()
                            })
                        }
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        val sharedPrefsHandler = SharedPrefsHandler(context)
        // The stored id is consumed by reading it, so the reload happens once; a null or empty id
        // leaves the screen as it is.
        sharedPrefsHandler.getAndClearCampaignConfigId()?.let {
            if (it.isNotEmpty()) {
                activity?.let { activity ->
                    // a new campaign config id was stored, so reload this screen with it
                    val action = CreatePasswordFragmentDirections.actionReloadCreatePasswordFragment(
                        email,
                        isGdprCountry,
                        isGdprUserOptedIn,
                        countryCode,
                        it)
                    action.navigate(activity)
                }
            }
        }
    }

    /**
     * This step has no email field; the email comes from the arguments, so processNewEmail has
     * nothing to do.
     */
    override fun getEmailViews() = null

    override fun getPasswordViews(): Pair<TextInputLayout, TextInputEditText> =
            Pair(rootView.findViewById(R.id.password_container), rootView.findViewById(R.id.password_et))

    override fun getBackgroundDrawable() = rootView.findViewById<AppCompatImageView>(R.id.background_image)

    override fun processNewEmail(email: String) {

    }

    override fun processNewPassword(password: String) {
        // copy previously constructed request with new password (or construct the first one)
        authenticationHelper.getSignUpRequest().postValue(getOrMakeSignUpRequest().copy(password = password))
    }

    override fun getButtonAndAction() = Pair(rootView.findViewById<CaseAdjustedMaterialButton>(R.id.next_button_layout)) { attemptSignUp() }

    private fun attemptSignUp() {
        // try arkose call first, then sign up
        getButtonAndAction().first.isEnabled = false
        tryArkoseSignUp()
    }

    private fun goToSubscriptionFragment() {
        val action = CreatePasswordFragmentDirections.actionCreatePasswordFragmentToSubscriptionFragment(
                campaignConfigId,
                campaignId,
                true)
        action.navigate(activity)
    }

    /**
     * The first request has an empty password and the email from the arguments; processNewPassword
     * copies in the real password.
     */
    private fun makeSignUpRequest() = Credentials(password = "", username = email)

    /**
     * Reusing the current request keeps fields set by earlier edits and replaces only the
     * password.
     */
    private fun getOrMakeSignUpRequest() = authenticationHelper.getSignUpRequest().value ?: makeSignUpRequest()

    private fun processSignUpResponse(request: Credentials?, response: Pair<SonicToken?, Error?>): Boolean {
        val (success, failure) = response
        when {
            success != null -> {
                // With no context the profile work is skipped, but a token still counts as success
                // and true is returned.
                context?.let { _ ->
                    userViewModel.getProfile().observe(viewLifecycleOwner, Observer {
                        // The username of the request that was sent is saved, not the field; a
                        // null profile saves an empty user id.
                        val email = request?.username
                        val userId = it?.id ?: ""
                        userViewModel.saveUser(email, userId)

                        // For example, a user outside a GDPR country is consented whatever the
                        // opt-in, while a GDPR-country user who did not opt in gets false.
                        userViewModel.consentedToGdpr = if (isGdprCountry) isGdprUserOptedIn else true
                        // This assignment is what lets the localUser observer start waiting on
                        // consent.
                        autoConsented = userViewModel.consentToAllTerms()
                    })

                    rootView.hideKeyboard()
                }
                return true
            }

            failure != null -> {
                Timber.e("server failed on signup attempt: $failure")
                when (SignUpError.getErrorFromString(failure.code)) {
                    // A fresh challenge yields a new token, and that token sends a new sign-up
                    // request.
                    SignUpError.ARKOSE_REQUIRED -> tryArkoseSignUp()
                    SignUpError.ARKOSE_INVALID_TOKEN -> {
                        SimpleAlertDialog.showSimpleAlertDialog(fragmentManager,
                                message = getString(R.string.error_arkose_invalid_token))
                        Timber.w("Sign up failed due to invalid arkose response")
                    }
                    SignUpError.INVALID_PAYLOAD, SignUpError.CONFLICT_USERNAME, SignUpError.CONFLICT_FACEBOOK, SignUpError.CONFLICT_GOOGLE -> {
                        // The request code links this dialog to onActivityResult, which sends the
                        // user to log in with this email.
                        SimpleAlertDialog.showSimpleAlertDialog(fragmentManager, getString(R.string.pump_the_brakes),
                                getString(R.string.signup_error_username_exits), targetFragment = this, requestCode = Constants.RequestCodes.REQUEST_CODE_SIGN_UP_EXISTING_USER)
                    }
                    // A password the server rejects only shows a dialog, and the user stays on
                    // this screen.
                    SignUpError.INVALID_PASSWORD -> SimpleAlertDialog.showSimpleAlertDialog(fragmentManager,
                            getString(R.string.error_dialog_title), getString(R.string.password_needs_complexity))
                    else -> {
                        SimpleAlertDialog.showSimpleAlertDialog(fragmentManager,
                                message = getString(R.string.server_failure))
                    }
                }
            }
        }
        // Reached for any failure and for a response with neither a token nor an error.
        return false
    }

    private fun tryArkoseSignUp() {
        // The second element of the Arkose secrets pair is used as the public key, and that same
        // key goes with the token to signUp.
        val publicKey = DebugModeSupport(context).getArkoseSecrets().second
        rootView.findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).initArkoseForToken(publicKey, { generatedToken ->
            authenticationHelper.signUp(publicKey, generatedToken)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the existing-user request code from the conflict dialog is handled; other codes are
        // ignored and resultCode is not checked.
        when(requestCode){
            Constants.RequestCodes.REQUEST_CODE_SIGN_UP_EXISTING_USER -> {
                // The username already exists: go to the LoginFragment with the email pre-filled
                with(CreatePasswordFragmentDirections.actionCreatePasswordFragmentToLogInFragment(email, true, campaignConfigId, campaignId)){
                    navigate(activity)
                }
            }
        }
    }
}
