/*
 * Wraps navigation so a null activity or view does nothing, and animates views toward a target
 * visibility. animateShowOrHide starts each view's animation and sets the final visibility. If a
 * view is already animating, it waits for that animation to end first.
 * showOrHideFullScreenOverlayUI picks fade and slide animations for a background and a main view
 * and passes them to animateShowOrHide.
 */
package com.selvotra.mtodplay.ui.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.selvotra.mtodplay.R

fun navigate(action: NavDirections, activity: Activity?) {
    activity?.let {
        try {
            Navigation.findNavController(activity, R.id.nav_host_fragment)?.navigate(action)
        } catch (e: IllegalArgumentException) {
            // Destination unknown to the current graph; ignore
        }
    }
}

/**
 * The JVM name keeps this extension from compiling to the same static navigate(NavDirections,
 * Activity) signature as the function above it.
 */
@JvmName("navigateDirections")
fun NavDirections.navigate(activity: Activity?) = navigate(this, activity)

fun navigate(action: NavDirections, view: View?) {
    view?.let {
        try {
            Navigation.findNavController(view)?.navigate(action)
        } catch (e: IllegalArgumentException) {
            // Destination unknown to the current graph; ignore
        }
    }
}

fun Context.animateShowOrHide(
    view: View,
    targetVisibility: Int,
    animId: Int,
    onAnimationEnded: (()-> Unit)? = null
) = animateShowOrHide(
    listOf(Pair(view, animId)), targetVisibility, onAnimationEnded )

fun Context.animateShowOrHide(
    viewsAndAnimationResIds: List<Pair<View, Int>>,
    targetVisibility: Int,
    onAnimationEnded: (()-> Unit)? = null
) {

    // Visibility is set right after the animation starts, not when it ends. onAnimationEnded fires
    // once per animated view, so passing two views calls it twice.
    fun animate(view:View, animId: Int) {
        val anim = AnimationUtils.loadAnimation(this, animId)
        // Notify the caller once the animation ends
        anim.setAnimationListener(object:Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) { }
            override fun onAnimationRepeat(animation: Animation?) { }
            override fun onAnimationEnd(animation: Animation?) {
                if (onAnimationEnded != null) {
                    onAnimationEnded()
                }
            }
        })

        view.startAnimation(anim)
        view.visibility = targetVisibility;
    }

    for(pair in viewsAndAnimationResIds) {

        val v = pair.first
        val animId = pair.second
        // Views already at the target visibility get no animation and no callback. If every view
        // is skipped, onAnimationEnded never runs.
        if(targetVisibility != v.visibility) {
            if (v.animation != null && !v.animation.hasEnded()) {

                // We have an ongoing animation running, so lets first do that, and once
                // that animation finishes, start the show/hide animation.
                v.animation?.setAnimationListener(object:Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) { }
                    override fun onAnimationRepeat(animation: Animation?) { }
                    override fun onAnimationEnd(animation: Animation?) {
                        animate(v, animId)
                    }
                })
            } else {
                animate(v, animId)
            }
        }
    }
}

@Synchronized
fun Context.showOrHideFullScreenOverlayUI(hide: Boolean, background: View, mainView: View) {

    val views: List<Pair<View, Int>>
    val visibility: Int
    if(!hide) {
        views = listOf(
            Pair(background, R.anim.fade_in),
            Pair(mainView, R.anim.slide_up)
        )
        visibility = View.VISIBLE
    } else {
        views = listOf(
            Pair(background, R.anim.fade_out),
            Pair(mainView, R.anim.slide_down)
        )
        visibility = View.GONE
    }

    animateShowOrHide(views, visibility)

}
