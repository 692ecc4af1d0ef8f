package com.selvotra.mtodplay.ui.fragments.onboarding

import androidx.lifecycle.Observer

//  Onboarding fragment: A internal class representing an Observer that observes
//		the country code changes and updates the ViewHolder accordingly
internal class FullPitchCountryObserver
//  Set the properties
(
	//  The ViewPager adapter
	private val adapter: OnboardingFragment.OnBoardingViewPagerAdapter,
	//  The ViewHolder
	private val vh: OnboardingFragment.OnBoardingViewPagerAdapter.FullPitchViewHolder
) : Observer<String> {
	/**
	 * Called when the data is changed.
	 *
	 * @param t The new data
	 */
	override fun onChanged(t: String) {
		//  Observe the onboarding config for the country code
		adapter.fragment.splashPageViewModel.getOnboardingConfig(t)
			.observe(adapter.fragment.viewLifecycleOwner, Observer { t ->
				//  If the data is not null
				if (t != null) {
					//  Set up the sign up button
					vh.signUpButton.text = t.mainCTA

					//  Enable the outer ViewPager2 user input
					adapter.fragment.outerViewPager.isUserInputEnabled = true
				}
			})
	}
}
