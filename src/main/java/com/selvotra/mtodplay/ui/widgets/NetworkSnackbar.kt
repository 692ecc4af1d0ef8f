package com.selvotra.mtodplay.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.databinding.NetworkSnackbarViewBinding

/**
 * The bar that tells the user the network is gone (network_snackbar_view): shown while there is no
 * connection, hidden from the start.
 */
class NetworkSnackbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        NetworkSnackbarViewBinding.inflate(LayoutInflater.from(context), this, true)
            .textview.setText(R.string.no_internet_connection)
        visibility = View.GONE
    }

    fun toggleInternet(available: Boolean) {
        visibility = if (available) View.GONE else View.VISIBLE
    }
}
