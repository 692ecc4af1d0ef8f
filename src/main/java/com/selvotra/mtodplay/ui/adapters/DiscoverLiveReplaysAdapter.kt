/*
 * Shows live replay items as wide thumbnail rows. setListTo replaces the backing list and redraws
 * it. onCreateViewHolder inflates each row and stores the parent Context. onBindViewHolder fills
 * the heading, subtext and image, and sets a click handler that posts an event and then navigates
 * to a player. The lazy resizer and thumbnail width both read mContext, so they work only because
 * RecyclerView always creates a holder before it binds one.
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
import com.selvotra.mtodplay.lib.restapi.models.celery.live.Item
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

import org.greenrobot.eventbus.EventBus

class DiscoverLiveReplaysAdapter : RecyclerView.Adapter<DiscoverLiveReplaysAdapter.MyViewHolder>() {

    val TAG: String = DiscoverLiveReplaysAdapter::class.java.simpleName
    val items = mutableListOf<Item>()
    private lateinit var mContext: Context
    /**
     * Lazy so mContext is already set when first used; the first Context seen is kept even if
     * later rows come from another parent.
     */
    private val imageResizifier: KalturaImageResizer by lazy { KalturaImageResizer(mContext) }
    private val thumbWidth: Int by lazy { mContext.resources.getInteger(R.integer.wide_thumbnail_requested_width) }


    inner class MyViewHolder(val outerLayer: View) : RecyclerView.ViewHolder(outerLayer)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val requestOptions = RequestOptions()
                .placeholder(R.drawable.nofeatured_image)

        val item = items[position]

        /**
         * If show is not a String, the heading is not set here, so a recycled row keeps its
         * earlier text unless a Live category replaces it below.
         */
        try {
            holder.outerLayer.findViewById<CaseAdjustedTextView>(R.id.heading).text = item.show as String
        } catch (cast: ClassCastException) {
            Log.e(TAG, "Failed to case show title as String: $cast")
        }

        holder.outerLayer.findViewById<AppCompatTextView>(R.id.subtext).text = item.video.name

        /**
         * Runs after the show title on purpose: a category of type "Live" overrides the heading
         * with its display name.
         */
        item.categories.firstOrNull { it.type == "Live" }?.let {
            holder.outerLayer.findViewById<CaseAdjustedTextView>(R.id.heading).text = it.displayName
        }

        val mainImage: ImageView = holder.outerLayer.findViewById(R.id.mainImage)
        /**
         * The thumbnail URL is resized to thumbWidth; the placeholder shows while it loads or if
         * the load fails.
         */
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions)
                .load(imageResizifier.getHorizontalResizedUrl(item.video.webThumbnailUrl, thumbWidth, null))
                .into(mainImage)

        holder.outerLayer.setOnClickListener {

            // Items with an empty id get a click handler that does nothing.
            if (item.id.isNotEmpty()) {
                val videoId = item.id

                val bundle = Bundle()
                bundle.putString("videoId", videoId)
                bundle.putString("hlsUrl", item.video.hlsUrl)

                // Posted before navigating, so it fires even when both navigation attempts below
                // fail.
                EventBus.getDefault().post(UserClickedAVideoThumbnail())

                // The controller throws IllegalArgumentException when the current graph cannot
                // reach playerActivity. The fallback opens videoFragment and pops back through
                // showDetailFragment inclusive. If that also throws, the click is silently
                // ignored.
                try {
                    Navigation.findNavController(it).navigate(R.id.playerActivity, bundle)
                } catch (e: IllegalArgumentException) {
                    try {
                        Navigation.findNavController(it).navigate(R.id.videoFragment, bundle, NavOptions.Builder().setPopUpTo(R.id.showDetailFragment, true).build())
                    } catch (e: IllegalArgumentException) {
                    }
                }

            }
        }
    }

    /**********
     * Base adapter functions
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Reassigned on every create; only the lazy values above keep the first one.
        mContext = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.episode_wide_format, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**********
     * Add any data you need to the adapter and notify
     */
    fun setListTo(things: List<Item>) {
        // Replaces the whole list, so notifyDataSetChanged redraws every row rather than animating
        // changes.
        items.clear()
        items.addAll(things)
        notifyDataSetChanged()
    }
}
