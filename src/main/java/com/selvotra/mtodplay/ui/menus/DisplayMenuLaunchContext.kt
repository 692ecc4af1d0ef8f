package com.selvotra.mtodplay.ui.menus

/** The user action or event that led to a menu being displayed. */
enum class DisplayMenuLaunchContext {
    /**
     * ROTATION is an event rather than a user action.
     */
    LONG_PRESS, MENU_BUTTON_CLICK, ROTATION
}
