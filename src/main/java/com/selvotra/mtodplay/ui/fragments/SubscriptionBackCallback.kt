/*
 * This intercepts back presses on the subscription screen. When getIsEffEnabled is true, it shows
 * an exit dialog whose navigate action has two outcomes: with no earlier back-stack entry it falls
 * back to explore-for-free, and otherwise it removes this callback and replays back. When the flag
 * is off, it stores the campaign config id as deep-link data and hands back to the activity.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.dialogs.ExitSubscribeAlertDialog
import timber.log.Timber

class SubscriptionBackCallback(private val fragment: SubscriptionFragment, value: Boolean) : OnBackPressedCallback(value) {

    override fun handleOnBackPressed() {

        // This flag alone picks the path; the deep-link save below never runs when the dialog is
        // shown.
        if (fragment.mtodConfigViewModel.getIsEffEnabled()) {
            val title = fragment.getString(R.string.exit_subscribe_alert_title_text)
            val message = fragment.getString(R.string.exit_subscribe_alert_title_mesage)
            val positiveAction = fragment.getString(R.string.exit_subscribe_alert_positive_text)
            val negativeAction = fragment.getString(R.string.exit_subscribe_alert_negative_text)
            // The positive and cancel actions only log and navigate nowhere.
            val onPositiveAction = { Timber.i("BACK: onPositiveAction") }
            val onNavigateAction: () -> Unit = {
                fragment.activity?.let { fragmentActivity ->
                    val navController = Navigation.findNavController(fragmentActivity, R.id.nav_host_fragment)
                    if (navController?.previousBackStackEntry == null) {
                        // no previous fragment on the back stack
                        fragment.exploreForFree(true)
                    } else {
                        // Removing the callback first lets the replayed back press reach the next
                        // handler instead of reopening this dialog.
                        remove()
                        fragmentActivity.onBackPressed()
                    }
                }
            }
            val onCancelAction = { Timber.i("BACK: onCancelAction") }

            ExitSubscribeAlertDialog.newInstance(
                fragment.parentFragmentManager,
                title,
                message,
                positiveAction,
                negativeAction,
                onPositiveAction,
                onNavigateAction,
                onCancelAction
            )
        } else {
            // The save is skipped when no campaign config id is set.
            fragment.campaignConfigId?.let { campaignId ->
                val sharedPrefsHandler = SharedPrefsHandler(fragment.context)
                sharedPrefsHandler.setDeepLinkSharedPrefValues(
                    deepLinkCampaignConfigId = campaignId
                )
            }

            // remove this callback and let the activity handle back
            remove()
            fragment.activity?.onBackPressed()
        }
    }
}
