// Stand-in for the Braze (Appboy) SDK's content-card click/dismiss listener, written for this project
// (stubs/braze).
package com.appboy.ui.contentcards.listeners;

import android.content.Context;

import com.appboy.models.cards.Card;
import com.appboy.ui.actions.IAction;

public interface IContentCardsActionListener {
    /** Returns true when the click is handled; false leaves it to the card's own action. */
    boolean onContentCardClicked(Context context, Card card, IAction cardAction);

    void onContentCardDismissed(Context context, Card card);
}
