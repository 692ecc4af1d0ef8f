/*
 * Runs the sign-up step that asks only for an email address, then navigates to the password step
 * with the email, GDPR state, country code and campaign ids. Each email edit is posted to the
 * shared sign-up request LiveData, and the observer on that LiveData re-runs full validation.
 * Profile and location observers fill in GDPR visibility and country code whenever they emit, so
 * either may still be at its default when the user taps next. On resume, a campaign config id
 * waiting in preferences reloads this screen with that id.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.selvotra.mtodplay.LegalUtils
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.extensions.showKeyboard
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextInputEditText
import com.selvotra.mtodplay.validation.AuthenticationHelper

class CreateEmailFragment : AuthFragment() {

    /**
     * Assigned in onActivityCreated before any observer that touches it is registered.
     */
    private lateinit var gdprCheckBox: MaterialCheckBox
    /**
     * Set only when userLocation emits; goToCreatePasswordFragment sends "" if it never has.
     */
    private lateinit var countryCode: String
    /**
     * Starts true, so the checkbox is shown until a profile reports the user is outside the EU.
     */
    private var isGdprCountry = true
    private var isGdprChecked = false
    /**
     * Both ids stay "" only when there is no arguments bundle; a bundle without the keys sets them
     * to null.
     */
    private var campaignId: String? = ""
    private var campaignConfigId: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.sign_up_form_email, container, false)
        return rootView
    }

    override fun getValidationType(): AuthenticationHelper.ValidationType {
        return AuthenticationHelper.ValidationType.SIGN_UP
    }

    override fun reportPageView() {
       AnalyticsManager.trackContentView(AnalyticsManager.PageName.CreateEmail)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Focuses the email edit text, the second element of the getEmailViews pair.
        getEmailViews()?.run { second }?.showKeyboard()

        arguments?.let {
            val args = CreateEmailFragmentArgs.fromBundle(it)
            campaignId = args.campaignId
            campaignConfigId = args.campaignConfigId
        }

        // Legal link listeners are attached only while the fragment has a context.
        context?.run {
            val legalUtils = LegalUtils()
            val termsOfUse = rootView.findViewById<CaseAdjustedMaterialButton>(R.id.terms_of_use)
            val privacyPolicy = rootView.findViewById<CaseAdjustedMaterialButton>(R.id.privacy_policy)
            termsOfUse.setOnClickListener(legalUtils.getOnClickTermsOfUse(this))
            privacyPolicy.setOnClickListener(legalUtils.getOnClickPrivacyPolicy(this))
        }

        gdprCheckBox = rootView.findViewById(R.id.gdprCheckbox)
        gdprCheckBox.visibility = if (isGdprCountry) View.VISIBLE else View.GONE
        // Reapplies the stored choice, so a recreated view in the same fragment instance keeps the
        // user's tick.
        gdprCheckBox.isChecked = isGdprChecked

        gdprCheckBox.setOnCheckedChangeListener { _, isChecked ->
            isGdprChecked = isChecked
        }

        // Every posted request, including each one from processNewEmail, triggers full SIGN_UP
        // validation with the second argument true.
        authenticationHelper.getSignUpRequest().observe(viewLifecycleOwner, Observer {
            authenticationHelper.tryFullValidation(getValidationType(), true)
        })

        userViewModel.getProfile().observe(viewLifecycleOwner, Observer {
            // Null profiles are ignored, leaving the last known GDPR state in place.
            it?.let {
                isGdprCountry = it.currentlyLocatedInEU
                if (::gdprCheckBox.isInitialized) {
                    gdprCheckBox.visibility = if (isGdprCountry) View.VISIBLE else View.GONE
                }
            }
        })

        userViewModel.userLocation.observe(viewLifecycleOwner, Observer {
            countryCode = it
        })
    }

    override fun getEmailViews(): Pair<TextInputLayout, TextInputEditText> {
        return Pair(
            rootView.findViewById<TextInputLayout>(R.id.email_container),
            rootView.findViewById<CaseAdjustedTextInputEditText>(R.id.email_et)
        )
    }

    /**
     * Returns null so the base class has no password fields to handle here.
     */
    override fun getPasswordViews(): Nothing? {
        return null // no password fields on this page
    }

    override fun getBackgroundDrawable(): ImageView {
        return rootView.findViewById<AppCompatImageView>(R.id.background_image)
    }

    override fun processNewEmail(email: String) {
        // Replaces only username and keeps the rest of the current request; with no request yet,
        // it starts from Credentials("", "").
        authenticationHelper.getSignUpRequest().postValue(getOrMakeSignUpRequest().copy(username = email))
    }

    override fun processNewPassword(password: String) {
        /* Not required on this page */
    }

    override fun getButtonAndAction(): Pair<Button, () -> Unit> {
       // The next button's action navigates to the password step; the returned pair holds the
       // button and that action.
       return Pair( rootView.findViewById<CaseAdjustedMaterialButton>(R.id.next_button_layout)) {
            goToCreatePasswordFragment()
        }
    }

    private fun goToCreatePasswordFragment() {
        // With no location emitted yet, the password step gets "" as its country code.
        val code = if (::countryCode.isInitialized) countryCode else ""
        navigate(CreateEmailFragmentDirections.actionCreateEmailFragmentToCreatePasswordFragment(getEmailViews()?.second?.text.toString(), isGdprCountry, isGdprChecked, code, campaignConfigId, campaignId), activity)
    }

    override fun onResume() {
        super.onResume()
        // Reading also clears the stored id, so the reloaded screen's onResume finds nothing and
        // does not navigate again.
        val campaignConfigId = SharedPrefsHandler(context).getAndClearCampaignConfigId()
        if (!campaignConfigId.isNullOrEmpty() && activity != null) {
            navigate(CreateEmailFragmentDirections.actionReloadCreateEmailFragment(campaignConfigId), activity)
        }
    }

    private fun makeSignUpRequest() = Credentials("", "")

    private fun getOrMakeSignUpRequest(): Credentials {
       // A null value falls back to a new empty request; that request is not posted here.
       return if (authenticationHelper.getSignUpRequest().value != null) {
           authenticationHelper.getSignUpRequest().value!!
       } else {
           makeSignUpRequest()
       }
    }
}
