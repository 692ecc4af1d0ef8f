package com.selvotra.mtodplay.ui.fragments.onboarding

import android.view.View

//  Onboarding fragment: A internal class representing a click listener that moves the outer ViewPager2 to page index 1
internal class PageOneClickListener
//  Set the properties
(
	//  The ViewPager adapter
	private val adapter: OnboardingFragment.OnBoardingViewPagerAdapter
) : View.OnClickListener {
	// Index 1 is the second outer page, and the scroll is animated.
	override fun onClick(v: View) {
		//  Smoothly scroll the outer ViewPager2 to page index 1
		adapter.fragment.outerViewPager.setCurrentItem(1, true)
	}
}
