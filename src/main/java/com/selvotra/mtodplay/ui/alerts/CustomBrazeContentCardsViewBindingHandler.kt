package com.selvotra.mtodplay.ui.alerts

import android.content.Context
import android.view.ViewGroup

import com.appboy.models.cards.Card
import com.appboy.ui.contentcards.handlers.IContentCardsViewBindingHandler
import com.appboy.ui.contentcards.view.ContentCardViewHolder

/**
 * Braze view-binding hook for the alerts list. Every card type is drawn by one
 * CustomBrazeContentCardView, made once per handler.
 */
class CustomBrazeContentCardsViewBindingHandler : IContentCardsViewBindingHandler {
    private var contentCardView: CustomBrazeContentCardView? = null

    private fun contentCardView(context: Context): CustomBrazeContentCardView =
        contentCardView ?: CustomBrazeContentCardView(context).also { contentCardView = it }

    override fun onCreateViewHolder(
        context: Context,
        cards: List<Card>,
        viewGroup: ViewGroup,
        viewType: Int
    ): ContentCardViewHolder {
        return contentCardView(context).createViewHolder(viewGroup)
    }

    override fun onBindViewHolder(
        context: Context,
        cards: List<Card>,
        viewHolder: ContentCardViewHolder,
        adapterPosition: Int
    ) {
        contentCardView(context).bindViewHolder(viewHolder, cards[adapterPosition])
    }

    override fun getItemViewType(context: Context, cards: List<Card>, adapterPosition: Int): Int = 0
}
