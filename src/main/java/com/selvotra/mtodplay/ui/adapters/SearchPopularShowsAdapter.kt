/*
 * Shows paged popular shows on search as cards. onCreateViewHolder records the parent's context,
 * and onBindViewHolder hands the position and paged item to the holder, which sets the cover, the
 * new-episode badge and the click handlers. A tap records a carousel-click analytics event and,
 * when the context is an Activity, opens the show's detail. A long press posts a LongPressShow on
 * the default EventBus.
 */
package com.selvotra.mtodplay.ui.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.api.restapi.verticalCard
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.ui.callbacks.SonicClassDiffUtilCallback
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.loadImage

import org.greenrobot.eventbus.EventBus

/**
 * PagedListAdapter for the popular shows shown on search.
 */
class SearchPopularShowsAdapter :
    PagedListAdapter<SonicShow, RecyclerView.ViewHolder>(SonicClassDiffUtilCallback()) {

    /**
     * Assigned on every onCreateViewHolder call; since it is lateinit, reading it before the first
     * holder is created throws.
     */
    private lateinit var mContext: Context
    /**
     * Resolved once on first use, after mContext is set, and passed to loadImage as the width for
     * every cover.
     */
    private val imageWidth: Int by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.SEARCH_SHOW_ITEM_cv_width)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyShowViewHolder(parent)
    }

    /**
     * getItem returns null for a position whose page has not loaded yet; onBind then changes
     * nothing in the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyShowViewHolder).onBind(position, getItem(position))
    }

    inner class MyShowViewHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.search_show_item, parent, false
            )
        ) {

        fun onBind(position: Int, item: SonicShow?) {
            item?.let { show ->
                with(itemView) {
                    setOnLongClickListener {
                        // Looks up the item at the row's current adapterPosition at press time,
                        // not the bound position. Returning false when it is null leaves the long
                        // press unconsumed.
                        val longPressed = getItem(adapterPosition)
                        longPressed?.let {
                            EventBus.getDefault().post(LongPressShow(it))
                        }
                        longPressed != null
                    }
                    setOnClickListener {
                        // position + 1 turns the zero-based index captured at bind time into a
                        // one-based one, so the card at position 2 reports 3.
                        AnalyticsManager.trackCarouselClick(
                            CarouselClick(
                                AdobeTrackingManager.ModuleType.SHOW_CAROUSEL,
                                context.resources.getString(R.string.popular_shows),
                                1,
                                position + 1,
                                show.name
                            )
                        )
                        if (mContext is Activity) {
                            (mContext as Activity).goToShowDetail(show)
                        }
                    }
                    /* set show cover**/
                    show.verticalCard?.src?.let {
                        findViewById<AppCompatImageView>(R.id.show_iv).loadImage(
                            it,
                            imageWidth, context = mContext
                        )
                    } ?: kotlin.run {
                        // Without a vertical card source, the placeholder drawable is loaded, so a
                        // recycled row does not keep the previous show's cover.
                        findViewById<AppCompatImageView>(R.id.show_iv).loadImage(R.drawable.nofeatured_image)
                    }

                    /* set badge */
                    findViewById<AppCompatTextView>(R.id.new_episode_badge_tv).visibility =
                        if (show.hasNewEpisodes == true) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
