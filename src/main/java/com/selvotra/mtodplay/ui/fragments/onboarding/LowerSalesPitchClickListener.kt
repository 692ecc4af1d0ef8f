package com.selvotra.mtodplay.ui.fragments.onboarding

import android.view.View
import com.selvotra.mtodplay.analytics.AnalyticsManager

//  Onboarding fragment: A internal class representing the click listener
//		that starts account creation from the lower sales pitch
internal class LowerSalesPitchClickListener
(
	//  The ViewPager adapter
	private val adapter: OnboardingFragment.OnBoardingViewPagerAdapter
) : View.OnClickListener {
	// Every click on the lower pitch starts account creation, reported to analytics as the bottom
	// onboarding page.
	override fun onClick(v: View) {
		//  Start account creation from the bottom onboarding page
		adapter.fragment.beginAccountCreation(AnalyticsManager.PageName.OnboardingBottom)
	}
}
