package com.selvotra.mtodplay.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The bar that tells the user the network is gone: shown while there is no connection.
 */
class NetworkSnackbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    fun toggleInternet(available: Boolean) {
        visibility = if (available) View.GONE else View.VISIBLE
    }
}
