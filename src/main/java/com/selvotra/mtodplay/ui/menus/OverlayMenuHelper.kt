package com.selvotra.mtodplay.ui.menus

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.selvotra.mtodplay.ui.extensions.showOrHideFullScreenOverlayUI

/* Base class for full-screen menu overlays made of a "background" view and a "mainView".
   Subclasses save their UI state to a bundle and restore it from one.
 */

abstract class OverlayMenuHelper(val context: Context?,
                                 val background: View,
                                 val mainView: View) {

    companion object {

        /** Which menu-like view is currently showing. */
        enum class MenuShowing { EFF, SHOW, VIDEO, SHOW_SEASONS }

        const val MENU_SHOWING = "MENU_SHOWING"
    }

    init {
        // Menus start hidden. hideMenu is open and runs here before any subclass properties are
        // set, so overrides must not depend on them.
        if (context != null) hideMenu()
    }


    abstract fun restoreUIState(activity: AppCompatActivity,
                                savedInstanceState: Bundle?): Boolean


    abstract fun saveToBundle(outState: Bundle)


    /** If the background or the main view is visible, hide the menu and return true;
     * otherwise return false.
     */
    fun maybeHideMenu(): Boolean {
        return if (background.isVisible || mainView.isVisible) {
            hideMenu()
            true
        } else false
    }


    open fun hideMenu() {
        // Passing true hides the overlay and showMenu passes false. With a null context both calls
        // do nothing.
        context?.showOrHideFullScreenOverlayUI(true, background, mainView)
    }


    open fun showMenu() {
        context?.showOrHideFullScreenOverlayUI(false, background, mainView)
    }
}
