/*
 * Provides a runtime-checked cast helper, a dialog show that keeps the owner's system UI flags,
 * and navigation helpers for the nav_host_fragment graph. Each goTo helper builds a Bundle under
 * the keys its destination reads and ignores IllegalArgumentException from navigate. The deeplink
 * checks read and clear one stored value each from SharedPrefsHandler, then navigate, show an
 * alert, or post a PlayVideoRequest on EventBus. They return true when they acted, so the caller
 * knows the value was handled.
 */
package com.selvotra.mtodplay.ui.extensions

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import org.greenrobot.eventbus.EventBus

/**
 * reified lets `is T` check the real type at runtime; the block runs with the receiver as T only
 * when the check passes, and otherwise nothing happens.
 */
inline fun <reified T>Any.tryCast(block: T.() -> Unit) {
    if (this is T) {
        block()
    }
}

// Shows the dialog while keeping the owner activity's system UI visibility (immersive mode)
fun AlertDialog.showSafe() {
    // Set the dialog to not focusable (makes navigation ignore us adding the window)
    window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
    show()
    // The system UI flags are copied only when an owner activity with a window exists. Otherwise
    // the dialog keeps FLAG_NOT_FOCUSABLE, because the clear below runs inside this let.
    ownerActivity?.window?.decorView?.systemUiVisibility?.let { flags ->
        window?.decorView?.let {
            // post defers the flag copy until after show() has attached the dialog's decor view.
            it.post {
                it.systemUiVisibility = flags
                // Clear the not focusable flag from the window
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }
}

fun Activity.goToShowDetail(show: SonicShow? = null, id: String? = null) {
    val nav = Navigation.findNavController(this, R.id.nav_host_fragment)
    val bundle = Bundle()

    // A given show's id wins over the id argument. When both are null, a null "showId" is stored.
    val idToUse = show?.id ?: id
    bundle.putString("showId", idToUse)
    bundle.putSerializable("show", show)

    try {
        nav.navigate(R.id.action_to_showDetailFragment, bundle)
    } catch (e: IllegalArgumentException) {
        // Destination unknown to the current graph; ignore
    }
}

fun Activity.goToDiscoverTab(genre: String? = null) {
    val nav = Navigation.findNavController(this, R.id.nav_host_fragment)
    val bundle = Bundle()
    // genre may be null; the String is stored as a Serializable under "genre".
    bundle.putSerializable("genre", genre)
    try {
        nav.navigate(R.id.action_to_mainFragment, bundle)
    } catch (e: IllegalArgumentException) {
        // Destination unknown to the current graph; ignore
    }
}

fun Activity.goToPromo(promoConfigId: String) {
    Navigation.findNavController(this, R.id.nav_host_fragment).let { nav ->
        Bundle().apply {
            putString("campaignConfigId", promoConfigId)
            putBoolean("isPromo", true)
            try {
                nav.navigate(R.id.action_to_campaignFragment, this)
            } catch (e: IllegalArgumentException) {
                // Destination unknown to the current graph; ignore
            }
        }
    }
}

fun Activity.goToSubscriptionFragment() {
    // The ExitVideoPlayerRequest is posted before navigating, and goToCreateEmailFragment does the
    // same.
    EventBus.getDefault().post(ExitVideoPlayerRequest(false))
    val nav = Navigation.findNavController(this, R.id.nav_host_fragment)
    val bundle = Bundle()
    bundle.putBoolean("shouldDisplaySelectPlans", true)
    try {
        nav.navigate(R.id.action_to_subscriptionFragment, bundle)
    } catch (e: IllegalArgumentException) {
        // Destination unknown to the current graph; ignore
    }
}

fun Activity.goToCreateEmailFragment() {
    EventBus.getDefault().post(ExitVideoPlayerRequest(false))
    val nav = Navigation.findNavController(this, R.id.nav_host_fragment)
    val bundle = Bundle()
    try {
        nav.navigate(R.id.action_to_createEmailFragment, bundle)
    } catch (e: IllegalArgumentException) {
        // Destination unknown to the current graph; ignore
    }
}

fun Fragment.deeplinkCampaignConfigCheck(): Boolean {
    var result = false
    // getAndClear removes the stored id as it reads it, so the alert appears at most once per
    // stored value. A null or empty id returns false.
    SharedPrefsHandler(requireContext()).getAndClearCampaignConfigId()?.apply {
        if(this.isNotEmpty()) {
            result = true
            SimpleAlertDialog.showSimpleAlertDialog(parentFragmentManager,
                    getString(R.string.pump_the_brakes),
                    getString(R.string.validate_campaign_error_active_user)
                    ,false)
        }
    }

    return  result
}

@Synchronized
fun Fragment.deeplinkVideoShowCheck(): Boolean {
    var skippedNext = false
    var showId: String
    var backEpisodeId: String
    // Both values are read and cleared even when only the show is used, so a stored video id is
    // dropped whenever a show id is present. requireActivity throws before anything is cleared if
    // the fragment is not attached.
    SharedPrefsHandler(requireActivity()).let { prefs ->
        showId = prefs.getAndClearShowId().orEmpty()
        backEpisodeId = prefs.getAndClearVideoId().orEmpty()
    }

    if(showId.isNotBlank()) { // must put show first in case there is an episode set too.
        skippedNext = true
        activity?.goToShowDetail(id = showId)
    }
    else if (backEpisodeId.isNotBlank()) {
        skippedNext = true
        // The stored id alone is used to build minimal parameters, and the play request goes out
        // on EventBus rather than through navigation.
        val toPlay = VideoParameters.buildSonicMinimal(backEpisodeId)
        EventBus.getDefault().post(PlayVideoRequest(toPlay))
    }

    return  skippedNext
}

@Synchronized
fun Fragment.deeplinkDiscoverCheck(): Boolean {
    var skippedNext = false
    var genreStr: String
    val prefs = SharedPrefsHandler(requireActivity())
    genreStr = prefs.getAndClearDiscoveryGenre().orEmpty()

    // orEmpty turns a missing value into "", and isNotBlank also rejects whitespace-only genres.
    if (genreStr.isNotBlank()) {
        skippedNext = true
        activity?.let { myActivity ->
            myActivity.goToDiscoverTab(genre = genreStr)
        }
    }

    return skippedNext
}

@Synchronized
fun Fragment.deeplinkPromoConfigCheck(): Boolean {
    var skippedNext = false
    var promoConfigId: String
    val prefs = SharedPrefsHandler(requireActivity())
    promoConfigId = prefs.getAndClearPromoConfigId().orEmpty()

    // As with the discover check, the value is already cleared whether or not navigation succeeds.
    if (promoConfigId.isNotBlank()) {
        skippedNext = true
        activity?.let { myActivity ->
            myActivity.goToPromo(promoConfigId = promoConfigId)
        }
    }

    return skippedNext
}
