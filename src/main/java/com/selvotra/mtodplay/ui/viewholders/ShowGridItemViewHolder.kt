/*
 * Binds one show into a grid cell. It sets up click and long-click handling, the optional name,
 * the favorite badge and the new-episode badge. It also loads the show's vertical card image,
 * passing the column count, the margins and the orientation so the image can be sized. Margin and
 * orientation values are read from resources once, on first use; the column count is read again on
 * every bind.
 */
package com.selvotra.mtodplay.ui.viewholders

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.verticalCard
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.databinding.ShowGridItemBinding
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.ui.extensions.loadImage

class ShowGridItemViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(ShowGridItemBinding.inflate( LayoutInflater.from(parent.context), parent, false).root) {

  private val showGridItemBinding: ShowGridItemBinding = ShowGridItemBinding.bind(itemView)
  /**
   * Both margins are the dimension value doubled.
   */
  private val outerMargin by lazy {
    parent.context.resources.getDimensionPixelSize(R.dimen.SHOWS_recyclerview_spacer) * 2
  }
  private val innerMargin by lazy {
    parent.context.resources.getDimensionPixelSize(R.dimen.show_grid_item_margin) * 2
  }
  private val isPortrait: Boolean by lazy {
      parent.context.resources.getBoolean(R.bool.isPortrait)
  }
  /**
   * Stays -1 until the first onBind.
   */
  private var columnNumbers = -1

  private val thumbNailImageView = showGridItemBinding.showIv
  private val newEpisodeBadgeTV = showGridItemBinding.newEpisodeBadgeTv

  /**
   * Time of the last click, used to drop clicks that come within 1000 ms of it.
   */
  internal var mLastClickTime: Long = 0

  fun onBind(
    show: SonicShow, matchedHistory: SonicShowStateOverride?,
    onClickItem: ((Int) -> Unit)?, onLongClickItem: ((Int) -> Unit)?,
    displayShowName: Boolean, displayFavoritedUI: Boolean) {

    itemView.clipToOutline = true
    onClickItem?.let {
      itemView.setOnClickListener {
        // The time is updated even for dropped clicks. Taps at 1500, 2400 and 3300 ms: the first
        // passes, and the second and third are dropped, each 900 ms after the one before.
        if (SystemClock.elapsedRealtime() - mLastClickTime > 1000)
          // The position is read when the click happens, so it matches the item's current place in
          // the adapter.
          onClickItem(absoluteAdapterPosition)
        mLastClickTime = SystemClock.elapsedRealtime()
      }
    }
    onLongClickItem?.let {
      itemView.setOnLongClickListener {
        // Returning true consumes the long press, so the click listener does not also run.
        onLongClickItem(absoluteAdapterPosition)
        true
      }
    }

    showGridItemBinding.showName.apply {
      visibility = if (displayShowName) View.VISIBLE else View.GONE
      // The text is cleared when hidden, so a recycled cell does not keep the previous show's
      // name.
      text = if (displayShowName) show.name else null
    }

    // The history override's isFavorite wins when present and non-null, otherwise show.isFavorite
    // is used. The badge shows only when displayFavoritedUI is true and the chosen value is true;
    // null counts as not favorite.
    showGridItemBinding.favoriteShowIvBackgroundContainer.visibility =
      if (!displayFavoritedUI || (matchedHistory?.isFavorite ?: show.isFavorite) != true)
        View.GONE
      else
        View.VISIBLE

    columnNumbers = parent.context.resources.getInteger(R.integer.shows_columns)
    var imageUrl : String? = null
    // With no vertical card, imageUrl stays null and loadImage receives null.
    show.verticalCard?.let {
        imageUrl = it.src
    }

    thumbNailImageView.loadImage(imageUrl, columnNumbers, innerMargin, outerMargin, isPortrait, context = parent.context)
    // A null hasNewEpisodes hides the badge, the same as false.
    newEpisodeBadgeTV.visibility = if (show.hasNewEpisodes==true) View.VISIBLE else View.GONE
  }

}
