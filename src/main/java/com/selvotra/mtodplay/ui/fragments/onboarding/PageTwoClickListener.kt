package com.selvotra.mtodplay.ui.fragments.onboarding

import android.view.View

// Onboarding fragment: A internal class representing a click listener that moves the outer ViewPager2 to page index 2
internal class PageTwoClickListener
// Pass parameters to properties
(
	// The ViewPager adapter
	private val adapter: OnboardingFragment.OnBoardingViewPagerAdapter
) : View.OnClickListener {
	// Index 2 is the third outer page; a programmatic move works even while user swiping is turned
	// off.
	override fun onClick(v: View) {
		// Smoothly scroll the outer ViewPager2 to page index 2
		adapter.fragment.outerViewPager.setCurrentItem(2, true)
	}
}
