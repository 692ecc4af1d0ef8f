package com.selvotra.mtodplay.ui.fragments.onboarding

import android.app.Activity
import androidx.lifecycle.Observer

//  Onboarding fragment: An internal class representing an Observer that observes
//		the country code changes and updates the ViewPager accordingly
internal class CountryCodeObserver
//  Save parameters to properties
(
	//  The OnboardingFragment instance
	val fragment: OnboardingFragment,
	//  The Activity instance
	val activity: Activity
) : Observer<String?> {
	/**
	 * Called when the data is changed.
	 *
	 * @param t The new data
	 */
	override fun onChanged(t: String?) {
		//  Fetch the list of sales pitch elements
		fragment.splashPageViewModel.getSalesPitchData(t!!).observe(
			fragment.viewLifecycleOwner,
			SalesPitchSectionsObserver(this)
		)
	}
}
