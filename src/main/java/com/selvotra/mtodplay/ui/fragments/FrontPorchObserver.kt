/*
 * Once a front-porch config arrives, this loads its phone and tablet images into the background
 * view. The landing-page drawable and the configured fade-in time are passed along with them. A
 * null config or a missing context leaves the background untouched.
 */
package com.selvotra.mtodplay.ui.fragments

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodFrontPorchResponse

class FrontPorchObserver(private val fragment: SubscriptionFragment) : Observer<SonicMtodFrontPorchResponse> {
    override fun onChanged(config: SonicMtodFrontPorchResponse?) {
        if (config != null) {
            val frontPorchImagePhone = config.mainSection.imagePhone
            val frontPorchImageTablet = config.mainSection.imageTablet

            fragment.context?.let { theContext ->
                fragment.rootView.findViewById<AppCompatImageView>(R.id.background_image).post {
                    val imgView = fragment.rootView.findViewById(R.id.background_image) as ImageView
                    Utils.loadOnBoardingBackground(
                        theContext,
                        imgView,
                        R.drawable.landing_page,
                        frontPorchImagePhone,
                        frontPorchImageTablet,
                        theContext.resources.getInteger(R.integer.splash_background_upgrade_fade_in_time)
                    )
                }
            }
        }
    }
}
