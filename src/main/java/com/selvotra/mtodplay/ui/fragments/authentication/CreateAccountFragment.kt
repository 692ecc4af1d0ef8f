/*
 * Drives the sign-up form: each email or password edit posts a new Credentials copy into
 * authenticationHelper's sign-up request LiveData, and every posted value reruns SIGN_UP
 * validation. The next button disables itself and starts an Arkose challenge, whose token is
 * handed with the Arkose id to authenticationHelper.signUp. The sign-up response observer either
 * saves the user, records GDPR consent and asks for all-terms consent, or turns the error code
 * into a retry or a dialog. Push setup and the move to the subscription screen wait until a local
 * user exists and the consent LiveData has emitted. Campaign ids from the navigation arguments are
 * forwarded to whichever screen comes next.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import com.selvotra.mtodplay.Constants
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.github.jasminb.jsonapi.models.errors.Error
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.LegalUtils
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
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText
import com.selvotra.mtodplay.validation.AuthenticationHelper

import timber.log.Timber

class CreateAccountFragment : AuthFragment() {

    /**
     * Assigned each time userViewModel.userLocation emits; being lateinit, reading it earlier
     * throws.
     */
    private lateinit var countryCode : String

    /**
     * Mirrors the checkbox, and outlives view recreation so the box can be restored in
     * onActivityCreated.
     */
    private var isGdprChecked = false
    /**
     * Starts true, so the checkbox shows until a profile reports that the user is outside the EU.
     */
    private var isGdprCountry = true
    private lateinit var gdprCheckBox : MaterialCheckBox
    /**
     * Empty by default; replaced by the navigation arguments when present (which may set null) and
     * passed on to the subscription and login directions.
     */
    private var campaignId: String? = ""
    private var campaignConfigId: String? = ""

    /**
     * Assigned only after a successful sign-up, when the profile emits; the localUser observer
     * checks isInitialized, so before that it does nothing.
     */
    private lateinit var autoConsented: LiveData<Boolean>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.sign_up_form, container, false)
        return rootView
    }

    override fun getValidationType(): AuthenticationHelper.ValidationType {
        return AuthenticationHelper.ValidationType.SIGN_UP
    }

    override fun reportPageView() {
        AnalyticsManager.trackContentView(AnalyticsManager.PageName.CreateEmail)
        AnalyticsManager.trackContentView(AnalyticsManager.PageName.CreatePassword)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getEmailViews()?.second?.showKeyboard()

        //Campaign
        arguments?.let { bundle ->
            val args = CreateAccountFragmentArgs.fromBundle(bundle)
            campaignId = args.campaignId
            campaignConfigId = args.campaignConfigId
        }

        context?.let { c ->
            val legal = LegalUtils()
            rootView.findViewById<CaseAdjustedMaterialButton>(R.id.terms_of_use).setOnClickListener(legal.getOnClickTermsOfUse(c))
            rootView.findViewById<CaseAdjustedMaterialButton>(R.id.privacy_policy).setOnClickListener(legal.getOnClickPrivacyPolicy(c))
        }

        gdprCheckBox = rootView.findViewById(R.id.gdprCheckbox)
        // Visibility and checked state come from the fields, so a recreated view keeps the earlier
        // choice.
        gdprCheckBox.visibility = if(isGdprCountry) VISIBLE else GONE
        gdprCheckBox.isChecked = isGdprChecked
        gdprCheckBox.setOnCheckedChangeListener { _, isChecked ->
            isGdprChecked = isChecked
        }

        // Every credentials value posted by processNewEmail or processNewPassword triggers a full
        // SIGN_UP validation.
        authenticationHelper.getSignUpRequest().observe(viewLifecycleOwner, Observer { _ ->
            authenticationHelper.tryFullValidation(getValidationType(), false)
        })

        userViewModel.getProfile().observe(viewLifecycleOwner, Observer { user ->
            user?.let {
                isGdprCountry = it.currentlyLocatedInEU

                // Guards against the profile emitting before the checkbox has been looked up.
                if (::gdprCheckBox.isInitialized) {
                    gdprCheckBox.visibility = if(isGdprCountry) VISIBLE else GONE
                }
            }
        })

        userViewModel.userLocation.observe(viewLifecycleOwner, Observer {
            countryCode = it
        })

        // Pairs the response with the latest posted request; a response carrying neither token nor
        // error also counts as failure here.
        authenticationHelper.getSignUpResponse().observe(viewLifecycleOwner, Observer { posted ->
            val request = authenticationHelper.getSignUpRequest().value
            when (processSignUpResponse(request, posted)) {
                true -> AnalyticsManager.trackCreatedBasicUser()
                false -> AnalyticsManager.trackUserLoginFailure()
            }
        })

        // The nested observer removes itself on its first emission, so push registration and
        // navigation run once for each consent LiveData it is attached to.
        userViewModel.localUser.observe(viewLifecycleOwner, Observer { deviceUser ->
            val context = this.context
            if (context != null && deviceUser != null && ::autoConsented.isInitialized) {
                autoConsented.observe(viewLifecycleOwner, Observer {
                    autoConsented.removeObservers(viewLifecycleOwner)

                    //Handle Push
                    val push = Push()
                    push.setUser(context, deviceUser.id, deviceUser.email)
                    AnalyticsManager.addCustomPersonData(this.context, deviceUser)

                    goToSubscriptionFragment()
                })
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // The stored id is read and cleared together, so a given id causes at most one reload of
        // this screen with the new campaign config.
        SharedPrefsHandler(context).getAndClearCampaignConfigId()?.let {
            if(!it.isNullOrEmpty() && activity!=null) {
                navigate(CreateAccountFragmentDirections.actionReloadCreateAccountFragment(it), activity!!)
            }
        }
    }

    fun goToSubscriptionFragment() {
        navigate(CreateAccountFragmentDirections.actionCreateAccountFragmentToSubscriptionFragment(campaignConfigId, campaignId), activity!!)
    }

    override fun getEmailViews(): Pair<TextInputLayout, TextInputEditText> {
        return Pair(rootView.findViewById(R.id.email_container), rootView.findViewById<CaseAdjustedTextInputEditText>(R.id.email_et))
    }

    override fun getPasswordViews(): Pair<TextInputLayout, TextInputEditText> {
        return Pair(rootView.findViewById(R.id.password_container), rootView.findViewById<CaseAdjustedTextInputEditText>(R.id.password_et))
    }

    override fun getBackgroundDrawable(): ImageView {
        return rootView.findViewById<AppCompatImageView>(R.id.background_image)
    }

    override fun processNewEmail(email: String) {
        // Copying keeps the other field: with password "x" already posted, a new email "a@b"
        // yields Credentials(username = "a@b", password = "x"). postValue delivers on the main
        // thread later, not at once.
        authenticationHelper.getSignUpRequest().postValue(getOrMakeSignUpRequest().copy(username = email))
    }

    override fun processNewPassword(password: String) {
        authenticationHelper.getSignUpRequest().postValue(getOrMakeSignUpRequest().copy(password = password))
    }

    override fun getButtonAndAction(): Pair<Button, () -> Unit> {
        return Pair(rootView.findViewById<CaseAdjustedMaterialButton>(R.id.next_button_layout), { attemptSignUp() })
    }

    private fun attemptSignUp() {
         // Disabled before the challenge starts; no line in this class enables it again.
         getButtonAndAction().first.isEnabled = false
        tryArkoseSignUp()
    }

    private fun makeSignUpRequest(): Credentials {
        // Empty username and password, used as the base when no request has been posted yet.
        return Credentials("","")
    }

    private fun getOrMakeSignUpRequest(): Credentials {
        // Falls back to a fresh empty Credentials whenever the LiveData holds no value.
        return (authenticationHelper.getSignUpRequest().value ?: makeSignUpRequest())
    }

    /**
     * Returns true only when a token is present; the error path and the case with neither value
     * both return false.
     */
    private fun processSignUpResponse(request: Credentials?, response: Pair<SonicToken?, Error?>): Boolean {
        val token = response.first
        val error = response.second
        when {
            token != null -> {
                if (context != null) {
                    // Each profile emission saves the user under the request's username and the
                    // profile id (empty string when absent) and replaces autoConsented.
                    userViewModel.getProfile().observe(viewLifecycleOwner, Observer {
                        val id = it?.id ?: ""
                        userViewModel.saveUser(request?.username, id)

                        //Consent status:
                        //  - always true if the user is in non gdpr country
                        //  - equal to gdprCheckBox.isChecked if the user is in gdpr country
                        val consented = if (isGdprCountry) isGdprChecked else true
                        userViewModel.consentedToGdpr = consented
                        autoConsented = userViewModel.consentToAllTerms()
                    })

                    // Hides the keyboard straight away, without waiting for the profile to emit.
                    rootView.hideKeyboard()
                }
                return true
            }
            error != null -> {
                Timber.e("server failed on signup attempt: $error")
                // The server's error code is mapped to a SignUpError; codes with no matching
                // branch fall through to the generic server-failure dialog.
                when (AuthenticationHelper.Companion.SignUpError.getErrorFromString(error.code)) {
                    AuthenticationHelper.Companion.SignUpError.ARKOSE_REQUIRED -> {
                        // A required challenge starts a new Arkose run, which signs up again once
                        // it has a token.
                        tryArkoseSignUp()
                    }
                    AuthenticationHelper.Companion.SignUpError.ARKOSE_INVALID_TOKEN -> {
                        // Shows the dialog without starting a new challenge.
                        SimpleAlertDialog.showSimpleAlertDialog(fragmentManager, message = getString(R.string.error_arkose_invalid_token))
                        Timber.w("Sign up failed due to invalid arkose response")
                    }
                    // The request code must match the case in onActivityResult, which moves to
                    // login with the typed email.
                    AuthenticationHelper.Companion.SignUpError.INVALID_PAYLOAD,
                    AuthenticationHelper.Companion.SignUpError.CONFLICT_FACEBOOK,
                    AuthenticationHelper.Companion.SignUpError.CONFLICT_USERNAME,
                    AuthenticationHelper.Companion.SignUpError.CONFLICT_GOOGLE -> {
                        //The account already exists, see onActivityResult
                        SimpleAlertDialog.showSimpleAlertDialog(fragmentManager, title = getString(R.string.pump_the_brakes),
                                                                message = getString(R.string.signup_error_username_exits), targetFragment = this, requestCode = Constants.RequestCodes.REQUEST_CODE_SIGN_UP_EXISTING_USER)
                    }
                    // Shows the password-complexity message in place of a generic failure.
                    AuthenticationHelper.Companion.SignUpError.INVALID_PASSWORD -> {
                        SimpleAlertDialog.showSimpleAlertDialog(fragmentManager, title = getString(R.string.error_dialog_title),
                                                                message = getString(R.string.password_needs_complexity))
                    }
                    else -> {
                        SimpleAlertDialog.showSimpleAlertDialog(fragmentManager, message = getString(R.string.server_failure))
                    }
                }
            }
        }
        return false
    }

    private fun tryArkoseSignUp() {
        // The second element of the debug-mode Arkose pair serves both as the challenge key and as
        // the id sent along with the resulting token.
        val arkoseId = DebugModeSupport(context).getArkoseSecrets().second
        rootView.findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).initArkoseForToken(arkoseId,
                                         { basicToken -> authenticationHelper.signUp(arkoseId, basicToken) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the existing-user request code is handled; resultCode is ignored, so the result
        // always moves to login with the typed email, the true flag and the campaign ids.
        when (requestCode) {
            Constants.RequestCodes.REQUEST_CODE_SIGN_UP_EXISTING_USER -> {
                val email = rootView.findViewById<CaseAdjustedTextInputEditText>(R.id.email_et).text.toString()
                navigate(CreateAccountFragmentDirections.actionCreateAccountFragmentToLogInFragment(email, true, campaignConfigId, campaignId), activity!!)
            }
        }
    }
}
