/*
 * Runs the Up Next overlay and reports each open and close on the default EventBus. A normal close
 * reports whether the menu was on screen at that moment and passes along a one-shot analytics
 * flag. A second close path posts the close event with its default values instead. Nothing is
 * saved or restored across a rotation.
 */
package com.selvotra.mtodplay.ui.menus

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.selvotra.mtodplay.messages.UpNextOverlayMenuClosed
import com.selvotra.mtodplay.messages.UpNextOverlayMenuOpened

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class UpNextMenuHelper(context: Context, background: View, mainView: View) :
    OverlayMenuHelper(context, background, mainView) {

    /**
     * Sent with the next close from hideMenu, then reset to true there; maybeHideMenuDoNotUnpause
     * does not read or reset it.
     */
    var shouldSendAnalytics: Boolean = true

    fun isThisMenuShowing(): Boolean = background.isVisible || mainView.isVisible

    override fun hideMenu() {
        // Read before super.hideMenu hides the views, so unPause is true only if the background or
        // main view was visible.
        val isAutoPlaying = isThisMenuShowing()
        super.hideMenu()
        EventBus.getDefault()
            .post(UpNextOverlayMenuClosed(unPause = isAutoPlaying, shouldSendAnalytics))
        shouldSendAnalytics = true
    }

    /**
     * hide the Up-nxt overlay menu without un-pausing the video
     * if we're still up-nxt menu visible.
     */
    fun maybeHideMenuDoNotUnpause() {
        // Skips the visibility check and the flag reset in hideMenu; the close event uses its
        // constructor defaults.
        super.hideMenu()
        EventBus.getDefault().post(UpNextOverlayMenuClosed())
    }

    override fun showMenu() {
        super.showMenu()
        Timber.d("INSTRUMENTED_TEST: showMenu()")
        EventBus.getDefault().post(UpNextOverlayMenuOpened())
    }

    /**
     * Returns false: this menu keeps no state in the bundle.
     */
    override fun restoreUIState(activity: AppCompatActivity, savedInstanceState: Bundle?): Boolean {
        return false
    }

    override fun saveToBundle(outState: Bundle) {

    }
}
