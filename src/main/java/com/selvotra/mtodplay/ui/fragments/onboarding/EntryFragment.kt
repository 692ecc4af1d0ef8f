/*
 * Decides where an app entry lands: onboarding, subscription or the main screen. onActivityCreated
 * parses the deep-link arguments into the fields, consumes a one-shot bypass flag, fills missing
 * campaign and promo ids from stored values and saves the merged set. It then either goes home
 * directly or waits for the local user from the activity-scoped UserViewModel. No user leads to
 * onboarding, and a known user leads to the subscription screen carrying the campaign id.
 */
package com.selvotra.mtodplay.ui.fragments.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.lib.DeepLinkUtils
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.save.UserProfile
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.viewmodels.ShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import timber.log.Timber

/**
 * This empty fragment is used as an endpoint for deeplinks.  All deep links point here, it checks
 * to see if the user is registered or not and then redirects the user to the proper screen.
 */

class EntryFragment : Fragment() {
    
    private lateinit var userViewModel: UserViewModel
    private lateinit var showsViewModel: ShowsViewModel

    /**
     * These ids start as empty strings, and the isNullOrEmpty checks below treat empty and null
     * alike, so an absent argument triggers the stored-value fallback.
     */
    private var deepLinkCampaignConfigId: String? = ""
    private var deepLinkPromoConfigId: String? = ""
    private var deepLinkShowId: String? = ""
    private var deepLinkVideoId: String? = ""
    private var deepLinkDiscoveryGenre: String? = ""
    private var isBypassingChecks = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // get deeplinked values if they exist
        arguments?.let { safeArgs ->
            EntryFragmentArgs.fromBundle(safeArgs).let { args ->

                DeepLinkUtils().run {
                    deepLinkCampaignConfigId = parseId(args.campaignConfigId)
                    deepLinkPromoConfigId = parseId(args.promoConfigId)
                    deepLinkShowId = parseId(args.showId)
                    deepLinkVideoId = parseId(args.videoId)
                    deepLinkDiscoveryGenre = parseId(args.genre)
                }
                context?.let { safeContext ->
                    SharedPrefsHandler(safeContext).apply {
                        // The stored flag is read and then reset to false, so a bypass applies to
                        // this one entry only.
                        isBypassingChecks = getIsBypassingOnboardingChecks().also {
                            setIsBypassingOnboardingChecks(false)
                        }
                    }
                }
            }
        }

        // The view models are scoped to the activity, so they are shared with other fragments;
        // every new userIp value is copied into showsViewModel.requestingIp.
        activity?.let { safeActivity ->
            userViewModel = ViewModelProvider(safeActivity).get(UserViewModel::class.java)
            showsViewModel = ViewModelProvider(safeActivity).get(ShowsViewModel::class.java)
            userViewModel.userIp.observe(this, object : Observer<String> {
                override fun onChanged(ip: String?) {
                    showsViewModel.requestingIp = ip
                }
            })
        }

        //Fall back to the stored campaign and promo ids when none were deep linked
        context?.let { safeContext ->
            SharedPrefsHandler(safeContext).apply {
                // A non-empty deep-link id takes priority; otherwise the stored id is used and
                // cleared. For example, an empty campaign argument with a stored id adopts that id
                // and removes it from storage.
                if (deepLinkCampaignConfigId.isNullOrEmpty()) {
                    deepLinkCampaignConfigId = getAndClearCampaignConfigId()
                }
                if (deepLinkPromoConfigId.isNullOrEmpty()) {
                    deepLinkPromoConfigId = getAndClearPromoConfigId()
                }
                // All five values are saved after the fallback, so storage holds the merged
                // result.
                setDeepLinkSharedPrefValues(deepLinkShowId, deepLinkVideoId, deepLinkDiscoveryGenre, deepLinkCampaignConfigId, deepLinkPromoConfigId)
            }
        }

        // A bypass skips both the user lookup and the category request.
        if (isBypassingChecks) {
            goHome()
        } else {

            userViewModel.localUser.let { localUser ->
                localUser.observe(this, object : Observer<UserProfile.DeviceUser> {
                    override fun onChanged(user: UserProfile.DeviceUser?) {
                        Timber.d( "retrieved local user. User is $user")
                        if (user == null) {
                            Timber.d( "no user found - to onboarding")
                            // Each branch removes this observer before acting, so a later emission
                            // cannot navigate a second time.
                            localUser.removeObserver(this)
                            userViewModel.resetLocalUser()
                            navigate(EntryFragmentDirections.actionEntryFragmentToOnboardingFragment(), activity)
                        } else {
                            localUser.removeObserver(this)
                            AnalyticsManager.addCustomPersonData(context, user)
                            checkSubscription()
                        }
                    }
                })
            }
            // Categories are requested whatever the user lookup finds.
            showsViewModel.getOrderedCategories()
        }
    }

    private fun checkSubscription() {
        Timber.d("XYZ: checkSubscription()")
        // The campaign id passed here may be null or empty if neither the deep link nor storage
        // supplied one.
        navigate(
            EntryFragmentDirections.actionEntryFragmentToSubscriptionFragment(deepLinkCampaignConfigId),
            activity
        )
    }

    private fun goHome() {
        navigate(EntryFragmentDirections.actionEntryFragmentToMainFragment(campaignConfigId = deepLinkCampaignConfigId), activity)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
