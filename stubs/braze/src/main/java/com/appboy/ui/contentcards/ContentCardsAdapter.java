// Part of the Braze (Appboy) content-cards stand-in, written for this project (stubs/braze): the list adapter
// of AppboyContentCardsFragment. The app's view-binding handler makes and fills the rows; a bound card counts as
// viewed; a click goes to the app's listener first, then to the card's link (in the app when the app takes it); a
// dismissal removes the card.
package com.appboy.ui.contentcards;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appboy.Appboy;
import com.appboy.models.cards.Card;
import com.appboy.support.LinkIntents;
import com.appboy.ui.actions.IAction;
import com.appboy.ui.contentcards.handlers.IContentCardsViewBindingHandler;
import com.appboy.ui.contentcards.listeners.IContentCardsActionListener;
import com.appboy.ui.contentcards.view.ContentCardViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContentCardsAdapter extends RecyclerView.Adapter<ContentCardViewHolder> {
    private final Context mContext;
    private final IContentCardsViewBindingHandler mViewBindingHandler;
    private final List<Card> mCards = new ArrayList<>();

    public ContentCardsAdapter(Context context, List<Card> cards, IContentCardsViewBindingHandler viewBindingHandler) {
        mContext = context;
        mViewBindingHandler = viewBindingHandler;
        mCards.addAll(cards);
    }

    public void replaceCards(List<Card> cards) {
        mCards.clear();
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mViewBindingHandler.getItemViewType(mContext, mCards, position);
    }

    @NonNull
    @Override
    public ContentCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mViewBindingHandler.onCreateViewHolder(mContext, mCards, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentCardViewHolder holder, int position) {
        mViewBindingHandler.onBindViewHolder(mContext, mCards, holder, position);
        Card card = mCards.get(position);
        Appboy.getInstance(mContext).logContentCardViewed(card);
        holder.itemView.setOnClickListener(v -> onCardClicked(holder.getAdapterPosition()));
    }

    private void onCardClicked(int position) {
        if (position < 0 || position >= mCards.size()) {
            return;
        }
        Card card = mCards.get(position);
        card.setClicked(true);
        IAction action = card.getUrl() == null ? null : context -> {
            try {
                context.startActivity(LinkIntents.view(context, card.getUrl()));
            } catch (ActivityNotFoundException e) {
                android.util.Log.w("Appboy", "no activity for " + card.getUrl());
            }
        };
        IContentCardsActionListener listener = AppboyContentCardsManager.getInstance().getContentCardsActionListener();
        boolean handled = listener != null && listener.onContentCardClicked(mContext, card, action);
        if (!handled && action != null) {
            action.execute(mContext);
        }
        notifyItemChanged(position);
    }

    /** Removes the card at this position, for good (a pinned card stays). */
    public void onItemDismiss(int position) {
        if (position < 0 || position >= mCards.size() || mCards.get(position).isPinned()) {
            return;
        }
        Card card = mCards.remove(position);
        notifyItemRemoved(position);
        Appboy.getInstance(mContext).logContentCardDismissed(card);
        IContentCardsActionListener listener = AppboyContentCardsManager.getInstance().getContentCardsActionListener();
        if (listener != null) {
            listener.onContentCardDismissed(mContext, card);
        }
    }
}
