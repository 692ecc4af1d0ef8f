package com.selvotra.mtodplay.ui.fragments.onboarding

import android.view.View
import com.selvotra.mtodplay.analytics.AnalyticsManager

//  Onboarding fragment: A internal class representing the click listener
//		that starts account creation from the upper sales pitch
internal class UpperSalesPitchClickListener
//  Constructor
(
	//  The ViewPager adapter
	private val adapter: OnboardingFragment.OnBoardingViewPagerAdapter
) : View.OnClickListener {
	// Clicks on the upper pitch are reported as the middle onboarding page, so the analytics names
	// do not follow the class names.
	override fun onClick(v: View) {
		//  Start account creation from the middle onboarding page
		adapter.fragment.beginAccountCreation(AnalyticsManager.PageName.OnboardingMiddle)
	}
}
