package com.selvotra.mtodplay.ui.fragments.onboarding

//  Onboarding fragment: Sets the offscreen page limit of the outer ViewPager2
internal class OffscreenPageLimitRunnable
//  Pass parameters to properties
(
	private val fragment: OnboardingFragment
) : Runnable {
	//  Sets the offscreen page limit
	override fun run() {
		//  Keep two pages on each side of the current page loaded
		fragment.outerViewPager.offscreenPageLimit = 2
	}
}
