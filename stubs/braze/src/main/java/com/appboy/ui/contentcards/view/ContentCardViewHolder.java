// Stand-in for the Braze (Appboy) SDK's content-card view holder, written for this project (stubs/braze): with
// the unread indicator on, an unviewed card's row is drawn in its activated state.
package com.appboy.ui.contentcards.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContentCardViewHolder extends RecyclerView.ViewHolder {
    private final boolean mShowUnreadIndicator;

    public ContentCardViewHolder(View view, boolean showUnreadIndicator) {
        super(view);
        mShowUnreadIndicator = showUnreadIndicator;
    }

    public void setUnread(boolean unread) {
        itemView.setActivated(mShowUnreadIndicator && unread);
    }
}
