/*
 * Handles the campaign modal's main button tap, then records a promo CTA analytics event. Outside
 * promo mode it opens email creation for the campaign. In promo mode it acts only on a main CTA
 * action of deep link type. Depending on which string-resource prefix the link value contains, it
 * opens a show detail or posts a PlayVideoRequest on the default EventBus, and it logs an error
 * for any other value.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.View
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.PromotionType
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign.SonicMtodCampaignModalScreenSection
import com.selvotra.mtodplay.lib.DeepLinkUtils
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.navigate
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal class CampaignModalPromoClickListener(
        private val section: SonicMtodCampaignModalScreenSection,
        private val fragment: CampaignFragment,
        private val campaignId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.isPromo) {
            CampaignFragmentDirections.actionCampaignFragmentToCreateEmailFragment(
                    fragment.campaignConfigId, campaignId).navigate(fragment.activity)
        } else {
            // Both sides are lower-cased with Locale.ROOT, so "DeepLink" and "DEEPLINK" both
            // match; a null anywhere in the chain compares unequal and nothing navigates.
            if ((fragment.campaignConfigResponse?.parsedConfigResponse?.modalScreen?.mainCTAAction?.type?.toLowerCase(
                            Locale.ROOT)) == "deepLink".toLowerCase(Locale.ROOT)) {
                fragment.campaignConfigResponse?.parsedConfigResponse?.modalScreen?.mainCTAAction?.value?.let {
                    when {
                        // The show prefix is tested first, so a value containing both prefixes is
                        // treated as a show link.
                        it.contains(fragment.getString(R.string.deep_link_show_prefix)) -> {
                            val showId =
                                    DeepLinkUtils().parseId(it
                                            .removePrefix(fragment.getString(R.string.deep_link_show_prefix)))
                            fragment.activity?.onBackPressed()
                            fragment.activity?.goToShowDetail(id = showId)
                        }
                        it.contains(fragment.getString(R.string.deep_link_episode_prefix)) -> {
                            val videoId =
                                    DeepLinkUtils().parseId(it
                                            .removePrefix(fragment.getString(R.string.deep_link_episode_prefix)))
                            fragment.activity?.onBackPressed()
                            val videoParams =
                                    VideoParameters.buildSonicMinimal(videoId ?: "")
                            EventBus.getDefault().post(PlayVideoRequest(videoParams))
                        }
                        else -> Timber.e("Unknown promo mainCta deep link string: $it")
                    }
                }
            }
        }
        // Runs after either branch, including when no deep link matched, and labels the event
        // InternalPromo for promos and CampaignPromo otherwise.
        fragment.campaignConfigResponse?.analyticsId?.let { analyticsId ->
            AnalyticsManager.trackPromoCTAClicked(
                if (fragment.isPromo) PromotionType.InternalPromo else PromotionType.CampaignPromo,
                analyticsId)
        }
    }
}
