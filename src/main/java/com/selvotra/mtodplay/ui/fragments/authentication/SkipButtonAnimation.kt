/*
 * Runnable that fades and slides the skip button into view and makes it clickable, for posting
 * with a delay.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.material.button.MaterialButton
import com.selvotra.mtodplay.R

internal class SkipButtonAnimation(
    private val fragment: AuthenticationFragment,
    private val skip: MaterialButton
) : Runnable {

    override fun run() {
        // If the fragment has no context, the run does nothing and the button stays unchanged.
        fragment.context?.let {
            val fadeInAnimation = AnimationUtils.loadAnimation(it, R.anim.fade_in_and_slide_up)
            skip.visibility = View.VISIBLE
            skip.isClickable = true
            skip.startAnimation(fadeInAnimation)
        }
    }

}
