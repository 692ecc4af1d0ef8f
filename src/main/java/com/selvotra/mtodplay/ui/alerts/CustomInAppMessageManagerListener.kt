/*
 * Decides, before the in-app messaging SDK shows a message, whether to show it or to hand it over
 * to the app's own promo UI. The one active callback reads the message extras, turns a deep link
 * value into one of five ids and stores all five through SharedPrefsHandler. When a promo id was
 * found, it posts InAppPromoReceived on the default EventBus and discards the message. The other
 * callbacks do nothing or return false.
 */
package com.selvotra.mtodplay.ui.alerts

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.appboy.models.IInAppMessage
import com.appboy.models.MessageButton
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.DeepLinkUtils
import com.selvotra.mtodplay.messages.InAppPromoReceived
import com.selvotra.mtodplay.save.SharedPrefsHandler

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class CustomInAppMessageManagerListener(val activity: FragmentActivity) : IInAppMessageManagerListener {
    /**
     * Returns DISPLAY_NOW for a null message, for missing or empty extras and for any deep link
     * without a promo id; only a non-empty promo id yields DISCARD.
     */
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage?): InAppMessageOperation {
        if (inAppMessage != null) {
            inAppMessage.extras.let {
                if (!it.isNullOrEmpty()) {
                    val logBuilder = StringBuilder()
                    logBuilder.append("Received In-app message with extras payload containing [")
                    // Every key is appended to the log, but the log line is only written if the
                    // loop finishes, so a discarded message logs only the promo line.
                    for (key in it.keys) {
                        logBuilder.append(" '").append(key).append(" = ").append(it[key]).append('\'')
                        // Matching ignores case, so keys such as deeplink or DEEPLINK all count;
                        // if several such keys exist, each one writes the shared preferences again
                        // and the last one wins.
                        if (key.lowercase() == "deepLink".lowercase()) {
                            it[key]?.let { deepLink ->
                                var showId = ""
                                var episodeId = ""
                                var discoverId = ""
                                var campaignId = ""
                                var promoId = ""
                                // The first branch whose prefix occurs anywhere in the link wins,
                                // in the order show, episode, discover, campaign, promo. A link
                                // holding both the show and promo prefixes sets only showId, and
                                // the message is displayed. A failed parse gives a blank id.
                                when {
                                    deepLink.contains(activity.getString(R.string.deep_link_show_prefix)) -> {
                                        showId = DeepLinkUtils().parseId(deepLink.removePrefix(activity.getString(R.string.deep_link_show_prefix))) ?: ""
                                    }
                                    deepLink.contains(activity.getString(R.string.deep_link_episode_prefix)) -> {
                                        episodeId = DeepLinkUtils().parseId(deepLink.removePrefix(activity.getString(R.string.deep_link_episode_prefix))) ?: ""
                                    }
                                    deepLink.contains(activity.getString(R.string.deep_link_discover_prefix)) -> {
                                        discoverId = DeepLinkUtils().parseId(
                                            deepLink.removePrefix(
                                                activity.getString(R.string.deep_link_discover_prefix)
                                            )
                                        ) ?: ""
                                    }
                                    deepLink.contains(activity.getString(R.string.deep_link_campaign_prefix)) -> {
                                        campaignId = DeepLinkUtils()
                                            .parseId(
                                                deepLink.removePrefix(activity.getString(R.string.deep_link_campaign_prefix))
                                            ) ?: ""
                                    }
                                    deepLink.contains(activity.getString(R.string.deep_link_promo_prefix)) -> {
                                        promoId = DeepLinkUtils().parseId(deepLink.removePrefix(activity.getString(R.string.deep_link_promo_prefix))) ?: ""
                                    }
                                }
                                // Runs for every deep link value, even one matching no prefix, in
                                // which case all five stored ids are blank.
                                SharedPrefsHandler(activity).setDeepLinkSharedPrefValues(showId, episodeId, discoverId, campaignId, promoId)
                                // The event is posted before DISCARD is returned, so the custom
                                // promo UI is triggered while the SDK drops the message.
                                if (promoId.isNotEmpty()) {
                                    EventBus.getDefault().post(InAppPromoReceived())
                                    Timber.i("BRAZE: promo deepLink found, discarding message. Display custom UI for $deepLink")
                                    return InAppMessageOperation.DISCARD
                                }
                            }
                        }
                    }
                    logBuilder.append(']')
                    Timber.i("BRAZE: $logBuilder")
                } else {
                    Timber.i("BRAZE: The in-app message does not contain any extras. Display Braze default UI.")
                }
            }
        }
        return InAppMessageOperation.DISPLAY_NOW
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage?) {
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
    }

    /**
     * Returning false, as the other boolean callbacks do, leaves the handling of the click to the
     * SDK.
     */
    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage?,
        button: MessageButton?,
        inAppMessageCloser: InAppMessageCloser?
    ): Boolean {
        return false
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage?, inAppMessageCloser: InAppMessageCloser?): Boolean {
        return false
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage?) {
    }

    override fun onInAppMessageReceived(inAppMessage: IInAppMessage?): Boolean {
        return false
    }
}
