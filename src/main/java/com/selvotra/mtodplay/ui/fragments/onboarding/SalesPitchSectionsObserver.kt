package com.selvotra.mtodplay.ui.fragments.onboarding

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodSalesPitchSection

//  Onboarding fragment: An internal class representing an Observer that observes
//		changes to the data and updates the ViewPager accordingly
internal class SalesPitchSectionsObserver
//  Pass parameters to properties
(
	//  The CountryCodeObserver object
	private val countryCodeObserver: CountryCodeObserver
) : Observer<List<SonicMtodSalesPitchSection>> {
	/**
	 * Called when the data is changed.
	 *
	 * @param t The new data
	 */
	override fun onChanged(t: List<SonicMtodSalesPitchSection>) {
		//  Get a list of headings from the list of response objects
		countryCodeObserver.fragment.showCategoryTitles = t!!.map { it.heading }

		//  If this is a tablet
		val isTablet = Utils.isTablet(countryCodeObserver.activity.applicationContext)
		// Titles and images come from the same list in the same order, so index i of each refers
		// to the same section. Swiping stays off after the adapter is attached until an upper or
		// full pitch page receives its config and turns it back on.
		if (isTablet)
		{
			//  Store the tablet images
			countryCodeObserver.fragment.showCategoryImages = t.map { it.images.imageTablet }
		}
		else
		{
			//  Store the phone images
			countryCodeObserver.fragment.showCategoryImages = t.map { it.images.imagePhone }
		}

		//  Attach the onboarding adapter to the outer ViewPager2
		countryCodeObserver.fragment.outerViewPager.adapter = countryCodeObserver.fragment.OnBoardingViewPagerAdapter()

		//  Turn off user input on the outer ViewPager2
		countryCodeObserver.fragment.outerViewPager.isUserInputEnabled = false
	}
}
