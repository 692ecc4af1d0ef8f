package com.selvotra.mtodplay.ui.fragments.onboarding

import android.content.Context
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodFrontPorchResponse

/**
 * Loads the phone or tablet image into the holder's background with the landing page drawable and
 * the configured fade-in time; it is posted to that view, so it runs on the main thread.
 */
internal class FrontPorchBackgroundRunnable
//  Pass parameters to properties
(
	//  The fragment's context
	private val ctx: Context,
	//  Phone URL
	private val phoneImage: String?,
	//  Tablet URL
	private val tabletImage: String?,
	//  The parent Observer
	private val responseObserver: FrontPorchResponseObserver,
	frontPorchResponse: SonicMtodFrontPorchResponse?
) : Runnable {
	/**
	 * Loads the onboarding background image.
	 */
	override fun run() {
		//  Set the background
		Utils.loadOnBoardingBackground(ctx, responseObserver.countryCodeObserver.holder.backgroundImage,
			R.drawable.landing_page, phoneImage, tabletImage,
			ctx.resources.getInteger(R.integer.splash_background_upgrade_fade_in_time))
	}
}
