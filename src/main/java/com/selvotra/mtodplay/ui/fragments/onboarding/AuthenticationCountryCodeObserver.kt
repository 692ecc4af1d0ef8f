package com.selvotra.mtodplay.ui.fragments.onboarding

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodFrontPorchResponse
import com.selvotra.mtodplay.ui.viewmodels.SplashPageViewModel
import kotlin.jvm.internal.Ref

//  Onboarding fragment: An internal class representing an Observer that observes
//		the country code changes and updates the background and options
//		accordingly
internal class AuthenticationCountryCodeObserver
//  Pass parameters to properties
(
	//  The SplashPageViewModel object
	private val splashPageViewModel: SplashPageViewModel,
	//  The ViewPager adapter
	val adapter: OnboardingFragment.OnBoardingViewPagerAdapter,
	//  The ViewHolder
	val holder: OnboardingFragment.OnBoardingViewPagerAdapter.AuthenticationViewHolder,
	//  Reference to the FrontPorchResponseObserver instance
	val observer: Ref.ObjectRef<Observer<SonicMtodFrontPorchResponse?>>
) : Observer<String> {
	// Each country code fetches its own front porch LiveData. The new observer must be stored in
	// the shared reference before observing, because that observer removes whatever the reference
	// holds after its first emission.
	override fun onChanged(value: String) {
		//  Get the front porch data from the Splash Page VM
		val fpResponse = splashPageViewModel.getOnboardingConfig(value)

		//  Initialize the FrontPorchResponseObserver object with this as parameter, creating the new
		//		observer with the data
		observer.element = FrontPorchResponseObserver(this, fpResponse)

		//  Observe the LiveData updates
		fpResponse.observe(adapter.fragment.viewLifecycleOwner, observer.element!!)
	}
}
