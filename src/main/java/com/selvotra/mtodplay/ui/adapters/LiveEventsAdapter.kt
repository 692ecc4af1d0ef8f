/*
 * Binds paged live-event items into thumbnail cards and sends taps on them to a player screen.
 * onCreateViewHolder inflates each card and stores the parent's context and view group in adapter
 * fields. onBindViewHolder reads those fields, so no bind can happen until at least one view
 * holder has been created. Each bind fills the title and category text, loads a resized thumbnail
 * with Glide, and hides all three status badges before showing at most one based on the event's
 * dates. It then installs a click listener that posts an event-bus message before navigating.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.domain.KalturaImageResizer
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.lib.restapi.models.celery.live.Item
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.callbacks.DataClassDiffUtilCallback
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

import org.greenrobot.eventbus.EventBus

class LiveEventsAdapter :
    PagedListAdapter<Item, LiveEventsAdapter.MyViewHolder>(
        DataClassDiffUtilCallback<Item>()
    ) {

    val TAG: String = this.javaClass.simpleName

    /**
     * Set in onCreateViewHolder; both lazy fields below read it, so using them before the first
     * view holder is created throws.
     */
    private lateinit var mContext: Context
    private val liveEventUtils = LiveEventUtils()

    /**
     * The RecyclerView passed to onCreateViewHolder; binding searches that view's own parent for a
     * heading.
     */
    private lateinit var mParent: ViewGroup

    private val imageResizifier : KalturaImageResizer by lazy {
        KalturaImageResizer(mContext)
    }
    /**
     * Read from resources once, on first use, and passed as the requested width for every
     * thumbnail.
     */
    private val thumbWidth : Int by lazy {
        mContext.resources.getInteger(R.integer.wide_thumbnail_requested_width)
    }


    class MyViewHolder (val outerLayer: View) : RecyclerView.ViewHolder(outerLayer)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val requestOptions = RequestOptions().placeholder(R.drawable.nofeatured_image)

        // Show the nested heading text of the enclosing view once there are items
        val _tmpparent : ViewParent? = mParent.parent
        /**
         * The safe cast leaves parent null when the RecyclerView's parent is not a ViewGroup.
         */
        val parent : ViewGroup? = _tmpparent as? ViewGroup
        Utils.findNestedTextView(parent)?.let { textView ->
            if (textView.visibility == View.GONE && this.itemCount > 0) {
                // The heading is only ever switched on here and never hidden again, so once it
                // appears it stays visible.
                textView.visibility = View.VISIBLE
            }
        }

        // PagedListAdapter way of getting items
        val item = getItem(position) as Item

        val contentHolder : View = holder.outerLayer
        val heading = contentHolder.findViewById<AppCompatTextView>(R.id.subtext)
        heading.text = item.video.name

        /**
         * Only the first category whose type is exactly "Live" supplies the event name; otherwise
         * the text is cleared so a recycled card does not keep the previous item's name.
         */
        val liveCategory = item.categories.firstOrNull { it.type == "Live" }
        val eventName = contentHolder.findViewById<CaseAdjustedTextView>(R.id.heading)
        if (liveCategory != null) {
            eventName.text = liveCategory.displayName
        } else {
            eventName.text = ""
        }

        /**
         * The placeholder drawable from requestOptions shows while the image loads; the resizer
         * gets the thumbnail URL and the configured width, with null as its third argument.
         */
        Glide.with(mContext)
            .setDefaultRequestOptions(requestOptions)
            .load(imageResizifier.getResizedSonicImage(item.video.webThumbnailUrl, thumbWidth, null))
            .into(holder.outerLayer.findViewById<AppCompatImageView>(R.id.mainImage))

        /**
         * All three badges are hidden first because views are recycled; without this a card could
         * keep a badge from an earlier item next to the new one.
         */
        var badge = contentHolder.findViewById<CaseAdjustedTextView>(R.id.live_now)
        badge.visibility = View.GONE
        badge = contentHolder.findViewById(R.id.live_soon)
        badge.visibility = View.GONE
        badge = contentHolder.findViewById(R.id.live_replay)
        badge.visibility = View.GONE

        val liveEvents = item.liveEvents
        /**
         * Badges are only considered when the item has live-event data and its main category
         * equals "WATCH LIVE" ignoring case, so "Watch Live" qualifies.
         */
        if (liveEvents != null && item.mainCategory.equals("WATCH LIVE", true)) {
            when (liveEventUtils.getEventType(liveEvents.eventStartDate, liveEvents.eventEndDate)) {
                LiveEventUtils.EventType.CURRENT -> {
                    badge = contentHolder.findViewById(R.id.live_now)
                    badge.visibility = View.VISIBLE
                }
                LiveEventUtils.EventType.FUTURE -> {
                    badge = contentHolder.findViewById(R.id.live_soon)
                    badge.visibility = View.VISIBLE
                }
                LiveEventUtils.EventType.PAST -> {
                    badge = contentHolder.findViewById(R.id.live_replay)
                    badge.visibility = View.VISIBLE
                }
                LiveEventUtils.EventType.UNKNOWN -> {
                    // When the dates cannot be classified, every badge stays hidden and only an
                    // error is logged.
                    Log.e(TAG, "unable to make sense of start date '${item.video.startDate}' and/or end date '${item.video.endDate}'")
                }
            }
        }

        /**
         * The listener captures this bind's item, and each rebind replaces it with a listener for
         * the new item.
         */
        contentHolder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val videoId = item.id
                // A click on an item with an empty id does nothing: no event is posted and no
                // navigation happens.
                if (videoId.length > 0) {
                    val bundle = Bundle()
                    bundle.putString("videoId", videoId)
                    bundle.putString("hlsUrl", item.video.hlsUrl)
                    // The bus message is posted before navigation is tried, so subscribers receive
                    // it even if both routes below fail.
                    EventBus.getDefault().post(UserClickedAVideoThumbnail())

                    try {
                        // The player-activity route is tried first; navigate throws
                        // IllegalArgumentException when the current destination cannot reach it,
                        // and that starts the fallback.
                        Navigation.findNavController(view).navigate(R.id.playerActivity, bundle)
                    } catch (ex: IllegalArgumentException) {
                        try {
                            // The fallback opens the video fragment and pops the back stack up to
                            // and including the show-detail fragment.
                            Navigation.findNavController(view)
                                .navigate(
                                    R.id.videoFragment,
                                    bundle,
                                    NavOptions.Builder().setPopUpTo(R.id.showDetailFragment, true)
                                        .build()
                                )
                        } catch (ex: IllegalArgumentException) {
                            // No known route to follow; ignore the click
                        }
                    }
                }
            }
        })
    }

    /**
     * Every card uses the same layout whatever the viewType; the context and parent are stored
     * here for later binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.episode_constrained_width_item, parent, false)
        mContext = parent.context
        mParent = parent
        return MyViewHolder(itemView)
    }
}
