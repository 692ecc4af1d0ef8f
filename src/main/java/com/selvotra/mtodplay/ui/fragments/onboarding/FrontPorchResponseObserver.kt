package com.selvotra.mtodplay.ui.fragments.onboarding

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodFrontPorchResponse

/**
 * Fills the authentication page from the front porch response. A null response leaves the page
 * unchanged, but the observer held in the shared reference is still removed, so only the first
 * emission is handled.
 */
internal class FrontPorchResponseObserver
//  Pass parameters to properties
(
	//  The parent Observer
	val countryCodeObserver: AuthenticationCountryCodeObserver,
	fpResponse: LiveData<SonicMtodFrontPorchResponse?>
) : Observer<SonicMtodFrontPorchResponse?> {
	//  The LiveData reference
	private val fpResponse: LiveData<SonicMtodFrontPorchResponse?>

	/**
	 * Called when the data is changed.
	 *
	 * @param t The new data
	 */
	override fun onChanged(t: SonicMtodFrontPorchResponse?) {
		//  If the data is not null
		if (t != null) {
			//  Retrieve the phone and tablet URLs
			val phoneImage = t.mainSection.imagePhone
			val tabletImage = t.mainSection.imageTablet

			//  If the context is not null
			val ctx = countryCodeObserver.adapter.fragment.context
			// The context is null when the fragment is not attached; the background is then
			// skipped, but the texts below are still set.
			if (ctx != null) {
				//  Get the FrontPorchBackgroundRunnable based on the URLs, response, and context
				val runnableBg = FrontPorchBackgroundRunnable(
					ctx, phoneImage, tabletImage,
					this, t
				)

				//  Run it in the main thread
				countryCodeObserver.holder.backgroundImage.post(runnableBg)
			}

			//  Show the OnBoarding elements
			countryCodeObserver.holder.parent.visibility = View.VISIBLE
			// The texts come straight from the response, so a field missing from the config shows
			// as empty or null text.
			countryCodeObserver.holder.loginButton.text = t.loginButtonTitle
			countryCodeObserver.holder.splashTv.text = t.mainSection.title
			countryCodeObserver.holder.encouragementText.text = t.subscriptionTermsDescription
			countryCodeObserver.holder.signUpButton.text = t.mainCTA
			countryCodeObserver.holder.exploreButton.text = t.mainSection.secondaryCTA
		}

		//  Stop observing the LiveData
		fpResponse.removeObserver(countryCodeObserver.observer.element!!)
	}

	//  Pass parameters to properties
	init {
		this.fpResponse = fpResponse
	}
}
