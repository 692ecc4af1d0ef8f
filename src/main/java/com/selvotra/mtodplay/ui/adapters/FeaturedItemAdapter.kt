/*
 * Feeds a looping hero carousel in a RecyclerView from a list of collection items, showing each
 * item's video with a background image, title, play button and show logo or name. The adapter
 * reports a thousand copies of the list and maps each adapter position back to a real item with a
 * modulo, so one holder type serves every repeat. Each holder reads its image and logo widths once
 * when created. On bind, it switches overlays for tablet or phone. Its play button records a
 * carousel analytics event, picks a resume position and posts play messages on the default
 * EventBus.
 */
package com.selvotra.mtodplay.ui.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.analytics.models.ClickMetadata
import com.selvotra.mtodplay.analytics.models.FeaturedVideoMetaData
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.default
import com.selvotra.mtodplay.api.restapi.logo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import org.greenrobot.eventbus.EventBus

class FeaturedItemAdapter(private val items: List<SonicCollectionItem> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Computed once at construction, after items is set. It is always a multiple of the list size
     * (size * 500), so it maps to item 0: with 3 items, itemCount is 3000, this is 1500, and 1500
     * % 3 = 0. An empty list gives 0.
     */
    val firstElementPosition = itemCount / 2 // middle of list since it is infinitely loopable

    /**
     * The empty case returns 0, so RecyclerView never binds and the modulo in onBindViewHolder
     * never divides by zero.
     */
    override fun getItemCount(): Int = if(items.isNotEmpty()) items.size * 1000 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeaturedItemViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FeaturedItemViewHolder.
        val itemHolder = holder as FeaturedItemViewHolder
        // Folds the looping position onto the real list. With 4 items, position 2001 becomes index
        // 1. That index, not the raw adapter position, is what onBind receives and reports to
        // analytics.
        itemHolder.onBind(items[position % items.size], position % items.size)
    }

    /**
     * Keeps parent so that both binding and the later click handler can reach a Context.
     */
    inner class FeaturedItemViewHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.featured_item_view, parent, false)) {
        private var showImageWidth = -1
        private var showLogoWidth = -1

        init {
            // The image width comes from an integer resource, while the logo width below is a
            // dimension converted to pixels. Both replace the -1 defaults before any bind.
            showImageWidth = parent.context.applicationContext.resources.getInteger(R.integer.show_image_width)
            showLogoWidth =  parent.context.applicationContext.resources.getDimensionPixelSize(R.dimen.SHOW_logo_size_width)
        }

        /**
         * Items without a video leave the holder's views as they are. Every view is looked up
         * again on each bind rather than cached.
         */
        fun onBind(item: SonicCollectionItem, position: Int) {
            val video = item.video
            val images = item.images
            // Only the phone layout uses this collection-item image, in preference to the video's
            // default image.
            val src = images?.firstOrNull()?.src
            if (video != null) {
                parent.context?.let {
                    // On tablet, the mobile metadata container is hidden and both image overlays
                    // are shown. On phone, only the overlays are hidden.
                    if (Utils.isTablet(it)) {
                        itemView.findViewById<ConstraintLayout>(R.id.mobile_home_metadata_and_play)?.visibility = View.GONE
                        itemView.findViewById<View>(R.id.tablet_image_overlay).visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.tablet_image_bottom_overlay).visibility = View.VISIBLE
                    } else {
                        itemView.findViewById<View>(R.id.tablet_image_overlay).visibility = View.GONE
                        itemView.findViewById<View>(R.id.tablet_image_bottom_overlay).visibility = View.GONE
                    }

                    val theme = video.show

                    val image = video.default
                    // Without a default video image, no load is started for the background at all,
                    // even when the item has its own image.
                    if (image != null) {
                        if (Utils.isTablet(it)) {
                            // set tablet bg image
                            itemView.findViewById<AppCompatImageView>(R.id.featuredAssetImage)
                                .loadImage(image.src, showImageWidth, context = it)
                        } else {
                            // set phone bg image, preferring the collection item's own image
                            itemView.findViewById<AppCompatImageView>(R.id.featuredAssetImage)
                                .loadImage(src ?: image.src, showImageWidth, context = it)
                        }
                    }

                    // Falls back to the video name when the collection item has no title.
                    itemView.findViewById<AppCompatTextView>(R.id.episode_text).let { episodeText ->
                        episodeText.text = item.title ?: video.name
                        episodeText.visibility = View.VISIBLE
                    }

                    itemView.findViewById<View>(R.id.play_button).apply {
                        setOnClickListener {
                            // The context is read at click time, and the click is ignored if it is
                            // null.
                            val itemContext = this@FeaturedItemViewHolder.parent.context?:return@setOnClickListener
                            // position + 1 turns the 0-based list index into a 1-based slot, so
                            // the first item reports 1. The same number is sent as a string in the
                            // metadata.
                            AnalyticsManager.trackCarouselClick(CarouselClick(
                                    AdobeTrackingManager.ModuleType.FLIPPER,
                                    "hero",
                                    1,
                                    position + 1,
                                    video.name,
                                    ClickMetadata(
                                            FeaturedVideoMetaData(
                                                item.title ?: video.name,
                                                (position + 1).toString()
                                            )
                                    )
                                )
                            )

                            // The resume point starts from the video's viewing history, or 0 when
                            // there is none.
                            var pos = video.viewingHistory?.position ?: 0L

                            // An entry for this video id in the application's override map wins
                            // over the viewing history, but only when it carries a playPosition.
                            val app = (itemContext.applicationContext as? MyApplication)
                            (app?.favoriteHelper?.allVideoOverrides?.value as? HashMap<String, SonicVideoStateOverride>)?.get(video.id)?.playPosition?.let { vsStatePlayPosition ->
                                pos = vsStatePlayPosition
                            }

                            // The abbreviations come from string resources, so they follow the
                            // device locale.
                            val data = VideoParameters.buildSonic(null, show = video.show, video =  video, skipToMilliSecond = pos, seasonAbbreviation = itemContext.getString(R.string.season_prefix_abbreviated),
                                    episodeAbbreviation = itemContext.getString(R.string.episode_prefix_abbreviated))
                            // The play request is posted first, then the thumbnail-click notice,
                            // both on the default bus.
                            EventBus.getDefault().post(PlayVideoRequest(data))
                            EventBus.getDefault().post(UserClickedAVideoThumbnail())
                        }
                        // The play button is re-enabled and shown on every bind, since holders are
                        // reused.
                        isEnabled = true
                        visibility = View.VISIBLE
                    }

                    if (Utils.isTablet(it)) {
                        itemView.findViewById<AppCompatImageView>(R.id.show_logo)?.let { showLogoImageView ->
                            showLogoImageView.visibility = View.GONE
                            // The ?: fallback runs only when the logo is null, because this let
                            // block ends in a Unit-typed assignment, which is never null.
                            theme.logo?.let { logo ->
                                showLogoImageView.loadImage(logo.src, width = showLogoWidth, listener = object : RequestListener<Drawable> {
                                    // Returning false in both callbacks lets Glide carry on with
                                    // its normal handling of the target.
                                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                        itemView.findViewById<CaseAdjustedTextView>(R.id.show_name).visibility = View.GONE
                                        showLogoImageView.visibility = View.VISIBLE
                                        return false
                                    }

                                    // On failure, the show name text takes the logo's place.
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                        itemView.findViewById<CaseAdjustedTextView>(R.id.show_name).let { showName ->
                                            showName.text = theme.name
                                            showName.visibility = View.VISIBLE
                                        }
                                        showLogoImageView.visibility = View.GONE
                                        return false
                                    }
                                }, context = it)
                                // The view is shown as soon as the load starts, and the listener
                                // callbacks then settle whether the logo or the name text stays
                                // visible.
                                showLogoImageView.visibility = View.VISIBLE
                            } ?: itemView.findViewById<CaseAdjustedTextView>(R.id.show_name).let { showName ->
                                // no logo available, so show the show name as text instead
                                showName.text = theme.name
                                showName.visibility = View.VISIBLE
                                showLogoImageView.visibility = View.GONE
                            }
                        }
                    } else {
                        // Phones always show the show name as text and never load the logo.
                        itemView.findViewById<CaseAdjustedTextView>(R.id.show_name).let { showName ->
                            showName.text = theme.name
                            showName.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
