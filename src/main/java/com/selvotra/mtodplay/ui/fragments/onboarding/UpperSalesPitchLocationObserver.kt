package com.selvotra.mtodplay.ui.fragments.onboarding

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

//  Onboarding fragment: A internal class representing an Observer that observes
//		the country code changes and updates the ViewPager accordingly
internal class UpperSalesPitchLocationObserver
(
	//  The ViewPager adapter
	private val adapter: OnboardingFragment.OnBoardingViewPagerAdapter,

	//  The show ViewPager
	private val viewPager: ViewPager,

	//  The TabLayout
	private val tabLayout: TabLayout
) : Observer<String> {
	/**
	 * Called when the data is changed.
	 *
	 * @param t The new data
	 */
	override fun onChanged(t: String) {
		//  Set the country code
		adapter.fragment.countryCode = t

		//  Attach the ShowThumbPagerAdapter object to the ViewPager
		viewPager.adapter = adapter.ShowThumbPagerAdapter(adapter.fragment.showCategoryTitles)

		//  Link the TabLayout to the ViewPager
		tabLayout.setupWithViewPager(viewPager)

		//  If a tab was saved
		if (adapter.fragment.pagerTabOn > -1)
		{
			//  Display the saved tab
			viewPager.currentItem = adapter.fragment.pagerTabOn
		}

		//  Store a reference to the viewpager for saved instance preservation
		adapter.fragment.showViewPager = viewPager
	}
}
