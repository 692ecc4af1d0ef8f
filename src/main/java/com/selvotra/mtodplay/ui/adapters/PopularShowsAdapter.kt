/*
 * Fills a horizontally paged list of shows where each row shows a logo and a circle-cropped square
 * thumbnail. A tap reports a carousel click and opens the show's detail screen, and a long press
 * posts a LongPressShow event on the default EventBus. mContext is captured in onCreateViewHolder
 * and is read by the lazy dimension fields, by binding and by the click handlers, so none of these
 * can run before a holder has been created. headerDisplayName is lateinit and must be set before a
 * named show is tapped, or the tracking call throws.
 */
package com.selvotra.mtodplay.ui.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.api.restapi.logo
import com.selvotra.mtodplay.api.restapi.square
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicImage
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.ui.callbacks.SonicClassDiffUtilCallback
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.loadImage
import org.greenrobot.eventbus.EventBus

class PopularShowsAdapter : PagedListAdapter<SonicShow, PopularShowsAdapter.MyViewHolder>(SonicClassDiffUtilCallback()) {

    /**
     * Resolved once, on first bind, from the context captured when the first holder was created,
     * then reused for every row.
     */
    private val logoHeight by lazy { mContext.resources.getDimensionPixelSize(R.dimen.HOME_show_logo_height) }
    private val thumbWidth by lazy { mContext.resources.getDimensionPixelSize(R.dimen.thumbnail_h_w) }
    /**
     * Reported as the carousel name in click tracking, and never assigned inside this adapter.
     */
    lateinit var headerDisplayName: String
    private lateinit var mContext: Context

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItem returns null for a page placeholder not yet loaded. With no logo, the logo view
        // is cleared.
        val logo: SonicImage? = getItem(position)?.logo
        // The clear branch matters because holders are recycled, and without it a show with no
        // logo would keep the logo of the show previously bound to that view.
        logo?.let { sonicImage ->
            holder.outerLayer.findViewById<AppCompatImageView>(R.id.logo_imageView)
                    .loadImage(sonicImage.src, height = logoHeight, context = mContext, placeholderId = null)
        } ?: holder.outerLayer.findViewById<AppCompatImageView>(R.id.logo_imageView)
                .let { logoView -> Glide.with(logoView).clear(logoView) }

        val square: SonicImage? = getItem(position)?.square
        // With no square image, a local fallback drawable is loaded with the same circle crop, so
        // every row shows a round thumbnail.
        square?.let { image ->
            holder.outerLayer.findViewById<AppCompatImageView>(R.id.thumbnail_imageView)
                    .loadImage(image.src, width = thumbWidth,
                            postLoadOptions = RequestOptions().circleCrop(), placeholderId = R.drawable.white_circle, context = mContext)
        } ?: holder.outerLayer.findViewById<AppCompatImageView>(R.id.thumbnail_imageView)
                .loadImage(R.drawable.nofeatured_image, postLoadOptions = RequestOptions().circleCrop())

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.square_item, parent, false) as ConstraintLayout)
                .also { mContext = parent.context }
    }

    inner class MyViewHolder(val outerLayer: ConstraintLayout) : RecyclerView.ViewHolder(outerLayer) {
        init {
            outerLayer.setOnClickListener {
                // The item is looked up at click time rather than captured at bind time, so the
                // click acts on whatever show the holder currently displays.
                getItem(adapterPosition)?.apply {
                    // Positions are reported one-based: the holder at adapter position 0 is
                    // tracked as position 1, and the row number is fixed at 1.
                    name?.let { name ->
                        AnalyticsManager.trackCarouselClick(CarouselClick(AdobeTrackingManager.ModuleType.AVATARS, headerDisplayName, 1, adapterPosition + 1, name))
                    }
                }
                // Navigation happens only when the inflating context is an Activity; otherwise the
                // tap is tracked but nothing opens.
                getItem(adapterPosition)?.apply {
                    (mContext as? Activity)?.goToShowDetail(this)
                }
            }
            outerLayer.setOnLongClickListener {
                // Returns true, consuming the long press, only when a loaded show exists; for a
                // placeholder it returns false and posts nothing.
                getItem(adapterPosition)?.also { EventBus.getDefault().post(LongPressShow(it)) }?.let { true } ?: false
            }
        }


    }
}
