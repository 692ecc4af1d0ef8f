/*
 * Runs the onboarding entry screen, which decides between showing sign-up and log-in choices and
 * moving an already known user on to the subscription screen. Deep link show or video IDs from the
 * fragment arguments are first written to default shared preferences so a later screen can pick
 * them up. The activity-scoped user view model's local user drives the choice: with no user,
 * showOptions reveals the choices, animated once the promo text LiveData delivers. With a user, it
 * sends that user's email and ID to Apptentive and navigates on. Views are looked up through
 * rootView, so onCreateView must run before the other methods.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apptentive.android.sdk.Apptentive
import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingContentType
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingElementNames
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingPageViews
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingSectionName
import com.selvotra.mtodplay.analytics.kochava.KochavaHandler
import com.selvotra.mtodplay.lib.DeepLinkUtils
import com.selvotra.mtodplay.lib.restapi.models.occasus.SignUpButtonTextResponse
import com.selvotra.mtodplay.save.UserProfile
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.viewmodels.PromoTextViewModel
import com.selvotra.mtodplay.ui.viewmodels.ShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

class AuthenticationFragment : Fragment() {
    /**
     * Log tag for the invalid show ID error.
     */
    private val TAG = javaClass.simpleName

    private lateinit var userViewModel: UserViewModel
    private lateinit var promoTextViewModel: PromoTextViewModel
    /**
     * An empty string means the deep link carried no show ID; deepLinkVideoId follows the same
     * rule.
     */
    private var deepLinkShowId: String = ""
    private var deepLinkVideoId: String = ""
    private lateinit var rootView : View
    private lateinit var showsViewModel: ShowsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept so later methods can look up views after onCreateView returns.
        rootView = inflater.inflate(R.layout.onboarding_main_menu, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        KochavaHandler.onLandingPage()

        // Without an arguments bundle, both deep link IDs stay empty and the stored target is
        // simply cleared below.
        arguments?.let {
            val args = AuthenticationFragmentArgs.fromBundle(it)
            val dlUtils = DeepLinkUtils()
            // A null result from branchWorkaround becomes an empty string, so later checks only
            // need isNotEmpty.
            deepLinkShowId = dlUtils.branchWorkaround(args.showId) ?: ""
            deepLinkVideoId = dlUtils.branchWorkaround(args.videoId) ?: ""
        }

        activity?.let {
            // Scoped to the activity, so these view models are shared with other fragments of the
            // same activity.
            userViewModel = ViewModelProviders.of(it).get(UserViewModel::class.java)
            showsViewModel = ViewModelProviders.of(it).get(ShowsViewModel::class.java)
            promoTextViewModel = ViewModelProviders.of(it).get(PromoTextViewModel::class.java)
        }

        // A show ID takes precedence over a video ID as the stored deep link target
        context?.apply {
            val editor =
                PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
            // Both keys are cleared first, so a target stored by an earlier launch never survives.
            // For example, showId "42" stores int 42 under dl_showId, and "abc" logs an error and
            // stores nothing. An empty show ID with video ID "v1" stores the string "v1" under
            // dl_videoId.
            editor.remove("dl_showId")
            editor.remove("dl_videoId")
            if (deepLinkShowId.isNotEmpty()) {
                try {
                    editor.putInt(
                        "dl_showId",
                        deepLinkShowId.toInt()
                    )
                } catch (e: NumberFormatException) {
                    Log.e(this@AuthenticationFragment.TAG, "invalid non-integer show ID $deepLinkShowId")
                }
            } else if (deepLinkVideoId.isNotEmpty()) {
                editor.putString("dl_videoId", deepLinkVideoId)
            }
            // apply commits the edit in memory at once and writes it to disk in the background.
            editor.apply()
        }

        // The returned LiveData is not kept here; showOptions and animateLogoAndButtons read it
        // again.
        promoTextViewModel.getSignUpButtonText()
        // Bound to the view lifecycle, so it stops when the view is destroyed. Each emitted user
        // re-runs the choice: null shows the animated options, and non-null navigates to the
        // subscription screen.
        userViewModel.localUser.observe(viewLifecycleOwner, object : Observer<UserProfile.DeviceUser?> {
            override fun onChanged(user: UserProfile.DeviceUser?) {
                if (user == null) {
                    showOptions(true)
                } else {
                    context?.apply {
                        Apptentive.addCustomPersonData("email", user.email)
                        Apptentive.addCustomPersonData("user_id", user.id)
                    }
                    checkSubscription()
                }
            }

        })
        showsViewModel.getOrderedCategories()
    }

    /**
     * The splash text appears at once, sign-up after one step and log-in after two. With the 200
     * ms fallback, that gives 0, 200 and 400 ms, though the integer resource normally replaces the
     * step.
     */
    private fun animateLogoAndButtons(backgroundView: View) {
        var animationDuration: Long = 200
        context?.let {
            animationDuration =
                it.resources.getInteger(R.integer.splash_inter_transition_increment).toLong()
        }
        rootView.findViewById<ImageView>(R.id.background_image).setImageResource(R.drawable.background_with_gradient)
        val splash = backgroundView.findViewById<CaseAdjustedTextView>(R.id.splash_tv)

        context?.let {
            var stSplash = AnimationUtils.loadAnimation(it, R.anim.fade_in_and_slide_up)
            splash.visibility = View.VISIBLE
            splash.startAnimation(stSplash)
        }

        val signUp = backgroundView.findViewById<MaterialButton>(R.id.sign_up_button)
        // Reads only the current value; if the promo text has not loaded, the button keeps its
        // layout text. The text comes from sign_in_button_text.
        val signUpButtonResponse = promoTextViewModel.getSignUpButtonText().value
        signUpButtonResponse?.let {
            it.sign_in_button_text?.let { str ->
                signUp.text = str
            }
        }
        signUp.postDelayed(Runnable {
            // The context is checked when the delayed runnable fires, so nothing is animated if
            // the fragment detached during the delay.
            context?.let {
                var stSignUp = AnimationUtils.loadAnimation(it, R.anim.fade_in_and_slide_up)
                signUp.visibility = View.VISIBLE
                signUp.startAnimation(stSignUp)
            }
        }, animationDuration)

        val logIn = backgroundView.findViewById<MaterialButton>(R.id.login_button)
        logIn.postDelayed(Runnable {
            context?.let {
                var stLogIn = AnimationUtils.loadAnimation(it, R.anim.fade_in_and_slide_up)
                logIn.visibility = View.VISIBLE
                logIn.startAnimation(stLogIn)
            }
        }, animationDuration * 2)
    }

    /**
     * Each call records a paywall content view, whichever branch runs.
     */
    private fun showOptions(animate: Boolean) {
        AdobeTrackingManager.trackContentView(
            AdobeTrackingPageViews.Paywall.value,
            AdobeTrackingSectionName.Subscription.value,
            AdobeTrackingContentType.About.value
        )
        if (animate) {
            // The two-argument getColor exists only from API 23. Older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context?.apply {
                    rootView.setBackgroundColor(
                        this.resources.getColor(android.R.color.black, activity?.theme)
                    )
                }
            } else {
                context?.apply {rootView.setBackgroundColor(this.resources.getColor(android.R.color.black)) }
            }

            // Removing earlier observers first keeps repeated calls from stacking observers that
            // would each replay the animation.
            promoTextViewModel.getSignUpButtonText().removeObservers(viewLifecycleOwner)
            // A new LiveData observer receives the current value if one is set. So the animation
            // starts right away when the text is already loaded, otherwise when it arrives, and
            // again on every later change.
            promoTextViewModel.getSignUpButtonText().observe(viewLifecycleOwner, object : Observer<SignUpButtonTextResponse> {
                override fun onChanged(t: SignUpButtonTextResponse?) {
                    animateLogoAndButtons(rootView)
                }
            })
        } else {
            // The non-animated path shows the splash and both buttons immediately, with no delays.
            rootView.findViewById<ImageView>(R.id.background_image).setImageResource(R.drawable.background_with_gradient)
            val splash = rootView.findViewById<CaseAdjustedTextView>(R.id.splash_tv)
            val signUp = rootView.findViewById<MaterialButton>(R.id.sign_up_button)
            val logIn = rootView.findViewById<MaterialButton>(R.id.login_button)
            val skip = rootView.findViewById<MaterialButton>(R.id.skip)

            val signUpButtonResponse = promoTextViewModel.getSignUpButtonText().value
            signUpButtonResponse?.let {
                it.sign_in_button_text?.let { str -> signUp.text = str }
            }

            splash.visibility = View.VISIBLE
            signUp.visibility = View.VISIBLE
            logIn.visibility = View.VISIBLE
        }

        // Listeners are attached in both branches, even while the buttons are still invisible and
        // waiting for their delayed fade-in.
        val signUpBtn = rootView.findViewById<MaterialButton>(R.id.sign_up_button)
        signUpBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AdobeTrackingManager.trackStartSignUp(AdobeTrackingElementNames.SignUpButton.value, AdobeTrackingPageViews.Paywall.value)
                goToCreateEmailFragment()
            }

        })
        rootView.findViewById<MaterialButton>(R.id.login_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AdobeTrackingManager.trackLoginClick()
                goToLoginFragment()
            }
        })
        rootView.findViewById<MaterialButton>(R.id.skip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                skipAuthentication()
            }
        })
    }

    /**
     * Navigation goes through the navigate extension with the hosting activity, which may be null
     * here.
     */
    private fun goToCreateEmailFragment() {
        val action =
            AuthenticationFragmentDirections.actionAuthenticationFragmentToCreateEmailFragment()
        navigate(action, activity)
    }

    private fun goToLoginFragment() {
        val action =
            AuthenticationFragmentDirections.actionAuthenticationFragmentToLogInFragment()
        navigate(action, activity)
    }

    /**
     * Leads to the main screen without signing in.
     */
    private fun skipAuthentication() {
        val action =
            AuthenticationFragmentDirections.actionAuthenticationFragmentToMainFragment()
        navigate(action, activity)
    }

    /**
     * Navigates straight to the subscription screen without any check of its own.
     */
    private fun checkSubscription() {
        val action =
            AuthenticationFragmentDirections.actionAuthenticationFragmentToSubscriptionFragment()
        navigate(action, activity)
    }
}
