/*
 * Provides the shared behaviour for email and password forms whose subclasses supply the views,
 * the submit button with its action, the background image and the validation type. Each edit goes
 * through a text watcher to processNewEmail or processNewPassword. Form validity arrives from
 * AuthenticationHelper as LiveData, and user location from UserViewModel. reactToValidity joins
 * the two, enabling the button only when the form is valid and a location is known, and shows
 * per-field errors. EventBus network events post status messages onto a field layout, and a back
 * callback steps through a visible Arkose web view before leaving.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.restapi.NetworkAvailability
import com.selvotra.mtodplay.arkose.ArkoseWebView
import com.selvotra.mtodplay.lib.accountvalidation.AccountFieldName
import com.selvotra.mtodplay.lib.accountvalidation.LogInValidator
import com.selvotra.mtodplay.ui.viewmodels.SplashPageViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.validation.AuthenticationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AuthFragment: Fragment() {

    /**
     * Called again on every Done key, validity change and back press, so the enabled state those
     * calls set lands on whatever button it returns each time.
     */
    abstract fun getButtonAndAction(): Pair<Button, ()->Unit>
    /**
     * The pair or either element may be null: without a layout, errors for that field are dropped,
     * and without an edit text, no watcher or Done listener is attached.
     */
    abstract fun getEmailViews(): Pair<TextInputLayout?, TextInputEditText?>?
    abstract fun getPasswordViews(): Pair<TextInputLayout?, TextInputEditText?>?
    abstract fun getBackgroundDrawable(): ImageView
    /**
     * Selects which validity LiveData getFormValidity returns for this form.
     */
    abstract fun getValidationType(): AuthenticationHelper.ValidationType

    abstract fun reportPageView()
    abstract fun processNewEmail(email: String)
    abstract fun processNewPassword(password: String)

    lateinit var rootView: View
    /**
     * Replaced on each validity emission; reactToValidity reads it, so callers that may run first
     * must check isInitialized.
     */
    lateinit var validity: LogInValidator.FormValidity


    lateinit var userViewModel: UserViewModel
    private lateinit var splashPageViewModel: SplashPageViewModel
    lateinit var authenticationHelper: AuthenticationHelper


    private var toolBarHeightPx: Int = 0

    /**
     * Starts true, so an "available" event before any outage shows no "back online" message.
     */
    private var isNetworkAvailable = true

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so handleNetworkChange only runs while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        reportPageView()
        overrideOnBackPressed()

        val emailPair = getEmailViews()
        emailPair?.second?.addTextChangedListener(createTextWatcher(AccountFieldName.EMAIL))
        getPasswordViews()?.second?.addTextChangedListener(createTextWatcher(AccountFieldName.PASSWORD))


        val actionPair = getButtonAndAction()
        val button = actionPair.first
        val action = actionPair.second
        // Stays disabled until reactToValidity sees both a valid form and a known location.
        button.isEnabled = false
        button.setOnClickListener {
            action()
        }

        activity?.apply {
            // Created before the observers below, which set requestingIp on it and read its form
            // validity.
            authenticationHelper =  AuthenticationHelper(applicationContext)
            splashPageViewModel = ViewModelProvider(this).get(SplashPageViewModel::class.java)
            userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
            // The location observer is only added once an IP value arrives, so hasUserLocation
            // cannot become true before requestingIp is set on the helper.
            userViewModel.userIp.observe(viewLifecycleOwner, {
                authenticationHelper.requestingIp = it
                userViewModel.userLocation.observe(viewLifecycleOwner, {
                    hasUserLocation = true
                    // Location may arrive before the first validity; the button then waits for the
                    // validity observer to call reactToValidity.
                    if(::validity.isInitialized) {
                        reactToValidity()
                    }
                })
            })
            if (this is AppCompatActivity) {
                // rootView must already be assigned, and must contain R.id.toolBar, whenever the
                // host is an AppCompatActivity.
                val toolbar: Toolbar = rootView.findViewById(R.id.toolBar)
                setSupportActionBar(toolbar)
                val actionBar: androidx.appcompat.app.ActionBar? = supportActionBar
                actionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    title = ""
                }
                toolbar.setNavigationOnClickListener{
                    onBackPressed()
                }
            }
        }

        context?.apply {
            // Every location value requests the onboarding config for that location, and each
            // config emission with a non-null value reloads the background.
            userViewModel.userLocation.observe(viewLifecycleOwner, { userLocation: String ->
                splashPageViewModel.getOnboardingConfig(userLocation)
                    .observe(viewLifecycleOwner, {
                        it?.let { config ->
                            val phoneUri = config.mainSection.imagePhone
                            val tabletUri = config.mainSection.imageTablet

                            // post queues the load on the image view's message queue instead of
                            // running it inside the observer callback.
                            getBackgroundDrawable().post {
                                Utils.loadOnBoardingBackground(this, getBackgroundDrawable(), R.drawable.landing_page, phoneUri, tabletUri, resources.getInteger(R.integer.splash_background_upgrade_fade_in_time))
                            }
                        }
                    })
            })

            // resolveAttribute with resolveRefs true yields the resource id of the theme's action
            // bar size, which getDimensionPixelSize converts to pixels for the current display.
            val tv = TypedValue()
            theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
            toolBarHeightPx = resources.getDimensionPixelSize(tv.resourceId)

            // Each emission stores the new validity and re-evaluates the button and error
            // messages.
            authenticationHelper.getFormValidity(getValidationType()).observe(viewLifecycleOwner, {
                validity = it
                reactToValidity()
            })
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, so Done listeners are in place before the
        // watchers and button setup.
        getEmailViews()?.second?.apply {
            addDoneListenerToView(this)
        }
        getPasswordViews()?.second?.apply {
            addDoneListenerToView(this)
        }
    }

    private fun addDoneListenerToView(editText: TextInputEditText) {
        editText.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                // Done is always reported as handled, even when the button is disabled and nothing
                // runs, so the default Done handling is suppressed; other actions return false and
                // keep it.
                return if(actionId == EditorInfo.IME_ACTION_DONE) {
                    val actionPair = getButtonAndAction()
                    val button = actionPair.first
                    val action = actionPair.second
                    if(button.isEnabled) {
                        action()
                    }
                    true
                } else {
                    false
                }
            }
        })
    }

    private fun createTextWatcher(fieldName: AccountFieldName): TextWatcher {
        return object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    val string = toString()
                        // Only the two known fields are forwarded; other field names are ignored.
                        when(fieldName) {
                            AccountFieldName.EMAIL -> {
                                processNewEmail(string)
                            }
                            AccountFieldName.PASSWORD -> {
                                processNewPassword(string)
                            }
                            else -> {

                            }
                        }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun clearFormErrors() {
        // Clearing both layouts first keeps errors for fields that are now valid from lingering;
        // it also clears any network message shown on them.
        getPasswordViews()?.first?.error = ""
        getEmailViews()?.first?.error = ""
    }

    private var hasUserLocation = false
    internal fun reactToValidity() {
        clearFormErrors()
        // For example, valid true with no location yet gives false, so the button stays off until
        // the location observer sets hasUserLocation and calls this again.
        getButtonAndAction().first.isEnabled = validity.valid && hasUserLocation
        // Each problem overwrites its field's error, so when one field has several problems, the
        // last one in the list is shown.
        validity.problems.forEach {
            val userMessage = it.errorMessage
            when(it.errorType) {
                AccountFieldName.PASSWORD -> {
                    getPasswordViews()?.first?.error = userMessage
                }
                AccountFieldName.EMAIL -> {
                    getEmailViews()?.first?.error = userMessage
                }else -> {
                }
            }
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleNetworkChange(networkAvailability: NetworkAvailability) {
        // The network message goes on the email layout, or on the password layout when no email
        // layout exists.
        val view = getEmailViews()?.first ?: getPasswordViews()?.first
        if (networkAvailability.available) {
            // "Back online" is shown only on a change from offline to online, not on repeated
            // available events.
            if (!isNetworkAvailable && view != null) {
                view.error = getString(R.string.back_online)
            }
        } else view?.error = getString(R.string.no_internet_connection)
        isNetworkAvailable = networkAvailability.available

    }

    // Back navigates inside a visible Arkose web view first, then hides it, and only then leaves the screen
    private fun overrideOnBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // findViewById returns null when the layout has no Arkose view, which sends the
                // press to the final branch.
                if (requireView().findViewById<ArkoseWebView>(R.id.arkose_web_view_layout) != null && requireView().findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).isVisible
                    && requireView().findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).canGoBack()
                ) {
                    requireView().findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).goBack()
                } else if (requireView().findViewById<ArkoseWebView>(R.id.arkose_web_view_layout) != null && requireView().findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).isVisible
                    && !requireView().findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).canGoBack()) {
                    requireView().findViewById<ArkoseWebView>(R.id.arkose_web_view_layout).isVisible = false
                    // Hiding the web view re-enables the button without consulting the current
                    // validity.
                    getButtonAndAction().first.isEnabled = true
                } else {
                    // Removing this callback first stops the activity's onBackPressed from
                    // dispatching straight back into it, so the press reaches the next handler.
                    remove()
                    activity?.onBackPressed()
                }
            }
        })
    }

}
