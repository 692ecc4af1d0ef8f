package com.selvotra.mtodplay.ui.extensions

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Closes the soft keyboard opened for this view's window.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * True when the touch falls on a shown EditText anywhere inside this view.
 */
fun View.touchEventCoordinatesContainEditText(event: MotionEvent): Boolean {
    if (visibility != View.VISIBLE) return false
    if (this is EditText) {
        val onScreen = Rect()
        getGlobalVisibleRect(onScreen)
        return onScreen.contains(event.rawX.toInt(), event.rawY.toInt())
    }
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            if (getChildAt(i).touchEventCoordinatesContainEditText(event)) return true
        }
    }
    return false
}
