/*
 * Shows content cards with a custom binding handler and a recycler without item decorations, and
 * records analytics when cards are clicked. Refreshes go through EventBus: onResume, card clicks
 * and dismissals post BrazeContentCardsUpdate, and handleBrazeContentCardsUpdate answers each one
 * by requesting a content card refresh. The fragment receives events only between onStart and
 * onStop. Over the same bus, BrazeContentCardDismissed from a card's popup menu removes the
 * adapter item at the given position.
 */
package com.selvotra.mtodplay.ui.alerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.appboy.Appboy
import com.appboy.models.cards.BannerImageCard
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.appboy.models.cards.ShortNewsCard
import com.appboy.ui.AppboyContentCardsFragment
import com.appboy.ui.actions.IAction
import com.appboy.ui.contentcards.AppboyContentCardsManager
import com.appboy.ui.contentcards.listeners.IContentCardsActionListener
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.messages.BrazeContentCardDismissed
import com.selvotra.mtodplay.messages.BrazeContentCardsUpdate

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CustomBrazeFragment : AppboyContentCardsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which runs before onCreateView, so the handler is already in place when
        // the list is built.
        setContentCardsViewBindingHandler(CustomBrazeContentCardsViewBindingHandler())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The action listener is registered on the shared manager instance each time the view is
        // created, before the base view is built.
        setCardClickListener()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initializeRecyclerView() {
        super.initializeRecyclerView()
        // Drop every item decoration added by the default setup
        while ((mRecyclerView?.itemDecorationCount ?: 0) > 0) {
            mRecyclerView?.removeItemDecorationAt(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // onStart registers the fragment before onResume runs, so this fragment receives the
        // update it posts here.
        EventBus.getDefault().post(BrazeContentCardsUpdate())
    }

    fun scrollToTop() {
        mRecyclerView?.scrollToPosition(0)
    }

    private fun setCardClickListener() {
        val cardsManager = AppboyContentCardsManager.getInstance()
        cardsManager.setContentCardsActionListener(object : IContentCardsActionListener {
            override fun onContentCardClicked(
                context: Context?,
                clickedCard: Card,
                action: IAction?
            ): Boolean {
                // Only card types that have a URL are tracked. Short news and captioned image
                // cards send their own title. A banner image card has no title field here, so a
                // fixed string resource stands in for it.
                if (clickedCard is ShortNewsCard) {
                    if (clickedCard.url != null) {
                        AnalyticsManager.trackBrazeContentCardClick(
                            clickedCard.title,
                            clickedCard.url
                        )
                    }
                } else if (clickedCard is CaptionedImageCard) {
                    if (clickedCard.url != null) {
                        AnalyticsManager.trackBrazeContentCardClick(
                            clickedCard.title,
                            clickedCard.url
                        )
                    }
                } else if (clickedCard is BannerImageCard) {
                    if (clickedCard.url != null) {
                        AnalyticsManager.trackBrazeContentCardClick(
                            getString(R.string.braze_banner_image_card_no_title),
                            clickedCard.url
                        )
                    }
                }
                // A refresh is requested after every click, whatever the card type and whether or
                // not anything was tracked.
                EventBus.getDefault().post(BrazeContentCardsUpdate())
                // Returning false leaves the click to the library's default handling.
                return false
            }

            override fun onContentCardDismissed(context: Context?, card: Card?) {
                EventBus.getDefault().post(BrazeContentCardsUpdate())
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregistration in onStop. Events posted while the fragment
        // is stopped are not received by it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun handleBrazeContentCardsUpdate(brazeContentCardsUpdate: BrazeContentCardsUpdate) {
        Appboy.getInstance(context).requestContentCardsRefresh(true)
    }

    @Subscribe
    fun handleBrazeContentCardDismissed(brazeContentCardDismissed: BrazeContentCardDismissed) {
        // The position comes from the card's popup menu. If there is no adapter yet, nothing is
        // removed.
        mCardAdapter?.onItemDismiss(brazeContentCardDismissed.position)
    }
}
