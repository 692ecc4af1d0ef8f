/*
 * Lists live-event video items as cards. Each card shows the video name, the display name of the
 * item's first category of type "Live" and a resized thumbnail. A tap opens the player with the
 * item's id and HLS URL. getItemViewType classifies each item by its live-event start and end
 * dates through LiveEventUtils, but every view type inflates the same layout. setListTo replaces
 * the list and redraws all rows. mContext is assigned in onCreateViewHolder and is first read by
 * the lazy resizer and width on the first bind.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.domain.KalturaImageResizer
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.lib.restapi.models.celery.live.Item
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import org.greenrobot.eventbus.EventBus

class DiscoverLiveEventsAdapter() : RecyclerView.Adapter<DiscoverLiveEventsAdapter.MyViewHolder>() {
    private lateinit var mContext : Context
    val TAG = javaClass.simpleName
    val items : MutableList<Item> = mutableListOf()
    private val liveEventUtils = LiveEventUtils()
    /**
     * Lazy because mContext is only assigned in onCreateViewHolder; creating this earlier would
     * read the lateinit field before it is set.
     */
    private val imageResizifier by lazy { KalturaImageResizer(mContext) }
    private val thumbWidth by lazy { mContext.resources.getInteger(R.integer.wide_thumbnail_requested_width) }

    inner class MyViewHolder(val outerLayer : View) : RecyclerView.ViewHolder(outerLayer) {

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val myRequestOptions = RequestOptions().placeholder(R.drawable.nofeatured_image)
        val item = items[position]
        val subTextView : AppCompatTextView = holder.outerLayer.findViewById(R.id.subtext)

        subTextView.text = item.video.name

        // The match on "Live" is case-sensitive. If no category matches, the heading is
        // cleared.
        val mainCategoryAsUniDM = item.categories.firstOrNull{cat -> cat.type.equals("Live") }

        val mainCategoryText : CaseAdjustedTextView = holder.outerLayer.findViewById(R.id.heading)
        mainCategoryText.text = mainCategoryAsUniDM?.displayName ?: ""

        val thumbnail: ImageView = holder.outerLayer.findViewById(R.id.main_image)
        val thumbnailUrl = imageResizifier.getHorizontalResizedUrl(item.video.webThumbnailUrl, thumbWidth, null)

        Glide.with(mContext).setDefaultRequestOptions(myRequestOptions)
            .load(thumbnailUrl)
            .into(thumbnail)

        // The event type is computed here only to log dates it cannot classify, and only for items
        // whose mainCategory is "WATCH LIVE" in any letter case; the result does not change what
        // the card shows.
        item.liveEvents?.let { liveEventsInfo ->
            if (item.mainCategory.equals("WATCH LIVE", ignoreCase = true)) {
                val eventType =
                    liveEventUtils.getEventType(liveEventsInfo.eventStartDate,
                        liveEventsInfo.eventEndDate)
                if (eventType == LiveEventUtils.EventType.UNKNOWN) {
                    Log.e(TAG, "unable to make sense of start date \'${item.video.startDate}\' and/or end date \'${item.video.endDate}\'")
                }
            }
        }

        // A fresh listener is set on each bind so that it captures the item now at this position;
        // items with an empty id ignore taps.
        holder.outerLayer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (item.id.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("videoId", item.id)
                    bundle.putString("hlsUrl", item.video.hlsUrl)
                    // Posted before navigating, so it fires even when both navigation attempts
                    // fail.
                    EventBus.getDefault().post(UserClickedAVideoThumbnail())
                    try {
                        // Tries the playerActivity destination first. If the current graph cannot
                        // reach it, the code falls back to videoFragment and pops
                        // showDetailFragment, along with everything above it, off the back stack.
                        Navigation.findNavController(view).navigate(R.id.playerActivity, bundle)
                    } catch(iae : IllegalArgumentException) {
                        try {
                            Navigation.findNavController(view).navigate(
                                R.id.videoFragment,
                                bundle,
                                NavOptions.Builder().setPopUpTo(R.id.showDetailFragment, true).build()
                            )
                        } catch(iae : IllegalArgumentException) {
                            // not much to do here; all we know for sure is that user was allowed to click on
                            // discover card, but that did not result in a video fragment being created
                        }
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        mContext = parent.context

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.episode_layout_vertical, parent, false)

        return MyViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // A missing liveEvents gives empty date strings. The ordinal of the EventType that
        // LiveEventUtils derives becomes the view type, so items with the same classification
        // share a type.
        val evtType = liveEventUtils.getEventType(
            items[position].liveEvents?.eventStartDate ?: "",
            items[position].liveEvents?.eventEndDate ?: "")
        return evtType.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given items into items, so later changes to the caller's list are not seen, then
     * notifies a full refresh.
     */
    fun setListTo(things : List<Item>) {
        items.clear()
        items.addAll(things)
        notifyDataSetChanged()
    }
}
