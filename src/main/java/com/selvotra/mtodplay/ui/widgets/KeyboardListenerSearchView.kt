package com.selvotra.mtodplay.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.SearchView

/**
 * A SearchView that reports the key events it sees before the keyboard (IME) handles them, such as
 * back while the keyboard is up.
 */
class KeyboardListenerSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {

    interface KeyEventPreImeListener {
        fun onDispatchKeyEventPreIme(event: KeyEvent)
    }

    private var keyEventPreImeListener: KeyEventPreImeListener? = null

    fun setKeyImeChangeListener(listener: KeyEventPreImeListener) {
        keyEventPreImeListener = listener
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        keyEventPreImeListener?.onDispatchKeyEventPreIme(event)
        return super.dispatchKeyEventPreIme(event)
    }
}
