// Stand-in for the Braze (Appboy) SDK's base content-card view, written for this project (stubs/braze): a card
// type's view makes its view holder; the base binding shows whether the card is unread.
package com.appboy.ui.contentcards.view;

import android.content.Context;
import android.view.ViewGroup;

import com.appboy.models.cards.Card;

public abstract class BaseContentCardView<T extends Card> {
    private final Context mContext;

    public BaseContentCardView(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isUnreadIndicatorEnabled() {
        return true;
    }

    public abstract ContentCardViewHolder createViewHolder(ViewGroup viewGroup);

    public void bindViewHolder(ContentCardViewHolder viewHolder, T card) {
        viewHolder.setUnread(!card.getViewed());
    }
}
