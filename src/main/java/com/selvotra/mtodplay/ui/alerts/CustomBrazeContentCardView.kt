/*
 * Shows content cards in a custom short-news layout. createViewHolder inflates that layout into a
 * ViewHolder, and bindViewHolder runs the base binding before ViewHolder.onBind fills in the
 * style, text, image, elapsed time and options button. Pressing the options button on a card that
 * is not pinned opens a popup. Its delete item posts BrazeContentCardDismissed with the card's
 * adapter position on the default EventBus, and CustomBrazeFragment removes that item from its
 * adapter.
 */
package com.selvotra.mtodplay.ui.alerts

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.TextViewCompat

import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.appboy.models.cards.ShortNewsCard
import com.appboy.ui.contentcards.view.BaseContentCardView
import com.appboy.ui.contentcards.view.ContentCardViewHolder
import com.selvotra.mtodplay.AndroidDateHelpers
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.messages.BrazeContentCardDismissed
import com.selvotra.mtodplay.ui.extensions.loadImage

import org.greenrobot.eventbus.EventBus

class CustomBrazeContentCardView(context: Context) : BaseContentCardView<Card>(context) {
    /**
     * One helper instance serves every view holder this view creates, because the inner ViewHolder
     * reads it from the outer view.
     */
    val dateHelpers: AndroidDateHelpers = AndroidDateHelpers()
    override fun createViewHolder(parent: ViewGroup): ContentCardViewHolder {
        val shortNewsContentCardView = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_com_appboy_short_news_content_card, parent, false)
        return ViewHolder(shortNewsContentCardView)
    }

    override fun bindViewHolder(viewHolder: ContentCardViewHolder, card: Card) {
        // The base binding runs first, so the fields set in onBind are written after it. The cast
        // depends on createViewHolder having built this holder type.
        super.bindViewHolder(viewHolder, card)
        (viewHolder as ViewHolder).onBind(card)
    }

    internal fun showPopupMenu(view: View, position: Int) {
        val popup = PopupMenu(view.context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.content_card_menu, popup.menu)
        // The listener holds the position given when the menu was opened and does not read it
        // again later.
        popup.setOnMenuItemClickListener(MyMenuItemClickListener(position))
        popup.show()
    }

    /**
     * Inner, so that onBind can reach dateHelpers and showPopupMenu on the enclosing view. The
     * unread flag is passed through from the base view.
     */
    internal inner class ViewHolder(view: View) : ContentCardViewHolder(view, isUnreadIndicatorEnabled) {
        internal val mTitle: TextView =
            view.findViewById(R.id.com_appboy_content_cards_short_news_card_title)
        internal val mDescription: TextView = view.findViewById(R.id.com_appboy_content_cards_short_news_card_description)
        internal val creationTime: TextView = view.findViewById(R.id.com_appboy_content_cards_short_news_card_creation_time)
        internal val moreOptions: ImageButton = view.findViewById(R.id.more_image_button)
        internal val cardImage: ImageView = view.findViewById(R.id.content_card_image)
        fun onBind(card: Card) {
            // The style is set on every bind because holders are recycled. Without this, a read
            // card's style could stay on an unread card.
            if (!card.isClicked) {
                TextViewCompat.setTextAppearance(mTitle, R.style.ContentCard_Title)
            } else {
                TextViewCompat.setTextAppearance(mTitle, R.style.ContentCard_Title_Read)
            }
            // Both supported card types supply an image, a title and a description. Any other type
            // has all three cleared, so a recycled holder does not show the previous card's
            // content.
            if (card is ShortNewsCard) {
                val shortNewsCard = card
                cardImage.loadImage(shortNewsCard.imageUrl)
                mTitle.text = shortNewsCard.title
                mDescription.text = shortNewsCard.description
            } else if (card is CaptionedImageCard) {
                val captionedImageCard = card
                cardImage.loadImage(captionedImageCard.imageUrl)
                mTitle.text = captionedImageCard.title
                mDescription.text = captionedImageCard.description
            } else {
                cardImage.setImageDrawable(null)
                mTitle.text = ""
                mDescription.text = ""
            }
            // The card's created value is turned into an elapsed-time label using the view's
            // context.
            creationTime.text = dateHelpers.getFormattedElapsedTimestamp(context, card.created)
            // getAdapterPosition is read when the button is tapped, not when the card is bound, so
            // the position reflects the list at tap time.
            moreOptions.setOnClickListener { view ->
                showPopupMenu(view, getAdapterPosition())
            }
            // Pinned cards cannot be dismissed, so their options button is hidden
            if (card.isPinned) {
                // Clickable, enabled and visibility are all set again in both branches because the
                // holder may be reused for a card with the other pinned state. INVISIBLE keeps the
                // button's space in the layout.
                moreOptions.isClickable = false
                moreOptions.isEnabled = false
                moreOptions.visibility = View.INVISIBLE
            } else {
                moreOptions.isClickable = true
                moreOptions.isEnabled = true
                moreOptions.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps a popup choice to a dismissal of the card at the captured position.
     */
    inner class MyMenuItemClickListener(private val position: Int) :
        PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.delete -> {
                    // Returning true marks the delete item as handled. Any other item id returns
                    // false.
                    EventBus.getDefault().post(BrazeContentCardDismissed(position))
                    true
                }
                else -> false
            }
        }

    }
}
