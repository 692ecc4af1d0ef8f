package com.selvotra.mtodplay.ui.fragments.onboarding

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodConfigResponse
import kotlin.jvm.internal.Ref

//  Onboarding fragment: An internal class representing an Observer that shows
//		the authentication options once the config is loaded
internal class AuthenticationConfigObserver
//  Pass parameters to properties
(
	//  The ViewPager adapter
	private val adapter: OnboardingFragment.OnBoardingViewPagerAdapter,
	//  The ViewHolder
	private val holder: OnboardingFragment.OnBoardingViewPagerAdapter.AuthenticationViewHolder,
	//  The Observer
	private val observer: Ref.ObjectRef<*>
) : Observer<SonicMtodConfigResponse?> {
	/**
	 * Called when the data is changed.
	 *
	 * @param t The new data
	 */
	override fun onChanged(t: SonicMtodConfigResponse?) {
		// The config value is not read: any emission, including null, runs the explore-for-free
		// deep link check first and then shows the login and sign-up options.
		adapter.fragment.exploreForFreeDeeplinkCheck()

		//  Show the options for logging in/signing up
		adapter.fragment.showOptions(true, holder)
	}
}
