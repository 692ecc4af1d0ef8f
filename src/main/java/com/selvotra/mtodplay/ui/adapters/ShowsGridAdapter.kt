/*
 * Binds a paged list of shows into grid cells: a thumbnail sized from the column count and
 * margins, a new-episode badge, an optional name and an optional favourite marker.
 * onCreateViewHolder stores the context and column count, and onBindViewHolder and the lazy
 * margins read them, so a view holder must be created before anything is bound. Taps and long
 * presses go to the injected callbacks when they are set. Otherwise a tap logs analytics and opens
 * show detail, and a long press posts a LongPressShow event. Favourite overrides passed to
 * setShowOverrideListTo take precedence over each show's own flag when binding.
 */
package com.selvotra.mtodplay.ui.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.api.restapi.verticalCard
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.ui.callbacks.DataClassDiffUtilCallback
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.loadImage
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * collectionTitle becomes the analytics module name on default taps; both secondary constructors
 * pass an empty string.
 */
class ShowsGridAdapter(val collectionTitle: String) :
    PagedListAdapter<SonicShow, ShowsGridAdapter.MyViewHolder>(DataClassDiffUtilCallback()) {

    lateinit var mContext: Context

    /**
     * Keyed by show id; these local states win over the paged data when the favourite marker is
     * drawn.
     */
    private val showOverrides: HashMap<String, SonicShowStateOverride> = HashMap()
    private val stateOverrideUtils: StateOverrideUtils = StateOverrideUtils()

    /**
     * When non-null, these replace the default tap and long-press handling entirely.
     */
    private var onClickItem: ((Int) -> Unit)? = null
    private var onLongClickItem: ((Int) -> Unit)? = null
    private var displayShowName = false
    private var displayFavoritedUI = false

    /** The grids that handle taps and long presses themselves, by adapter position. */
    constructor(onClickItem: (Int) -> Unit, onLongClickItem: (Int) -> Unit, displayShowName: Boolean) : this("") {
        this.onClickItem = onClickItem
        this.onLongClickItem = onLongClickItem
        this.displayShowName = displayShowName
    }

    /** Favourites onboarding: in onboard mode a tap toggles the show's favourite, which the grid marks. */
    constructor(onFavoriteToggle: (Int) -> Unit, areBookmarksEnabled: Boolean, isOnboardMode: Boolean) : this("") {
        // Outside onboard mode onClickItem stays null, so taps fall back to analytics plus show
        // detail. This constructor never sets a long-press callback, so long presses always post
        // LongPressShow.
        if (isOnboardMode) onClickItem = onFavoriteToggle
        displayFavoritedUI = areBookmarksEnabled
    }

    /**
     * Lazy values read mContext, so the first access must follow onCreateViewHolder; each value is
     * computed once and cached, e.g. a spacer of 8px gives 16.
     */
    private val outerMargin: Int by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.SHOWS_recyclerview_spacer) * 2
    }

    private val innerMargin: Int by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.show_grid_item_margin) * 2
    }

    private val isPortrait: Boolean by lazy {
        mContext.resources.getBoolean(R.bool.isPortrait)
    }

    /**
     * Stays -1 until the first view holder is created.
     */
    private var columnNumbers = -1

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItem can return null for a row that is not loaded yet, and such rows are not bound.
        val show = getItem(position)
        if (show != null) {
            holder.thumbNailImageView.loadImage(
                baseUrl = show.verticalCard?.src,
                columns = columnNumbers,
                spaceBetweenColumns = innerMargin,
                initialPadding = outerMargin,
                isPortrait = isPortrait,
                context = mContext
            )
            holder.newEpisodeBadgeTV.visibility = if (show.hasNewEpisodes == true) View.VISIBLE else View.GONE
            holder.showNameTV.visibility = if (displayShowName) View.VISIBLE else View.GONE
            // The text is cleared when hidden, so a recycled cell keeps no earlier name.
            holder.showNameTV.text = if (displayShowName) show.name else null
            // A present override decides the marker even when it says false; show.isFavorite is
            // used only when there is no override or its isFavorite is null.
            holder.favoriteContainer.visibility =
                if (displayFavoritedUI && (showOverrides[show.id]?.isFavorite ?: show.isFavorite) == true) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val constraintLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.show_grid_item, parent, false) as ConstraintLayout
        // This must run before any bind, since the lazy margins and loadImage depend on it.
        mContext = parent.context
        columnNumbers = mContext.resources.getInteger(R.integer.shows_columns)
        return MyViewHolder(constraintLayout)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parent = itemView
        val thumbNailImageView: AppCompatImageView = itemView.findViewById(R.id.show_iv)
        val newEpisodeBadgeTV: AppCompatTextView = itemView.findViewById(R.id.new_episode_badge_tv)
        val showNameTV: TextView = itemView.findViewById(R.id.show_name)
        val favoriteContainer: View = itemView.findViewById(R.id.favorite_show_iv_background_container)

        init {
            parent.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    // An injected callback consumes the press and skips the event post.
                    onLongClickItem?.let { it(adapterPosition); return true }
                    val show = getItem(adapterPosition)
                    if (show != null) {
                        EventBus.getDefault().post(LongPressShow(show))
                    }
                    // The press is reported as unhandled when no item is loaded at this position.
                    return show != null
                }
            })

            parent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onClickItem?.let { it(adapterPosition); return }
                    val show = getItem(adapterPosition)
                    if (show != null) {
                        AnalyticsManager.trackCarouselClick(
                            CarouselClick(
                                moduleType = AdobeTrackingManager.ModuleType.SHOW_CAROUSEL,
                                moduleName = collectionTitle,
                                verticalPosition = 1,
                                contentRanking = adapterPosition + 1,
                                detailedElementTitle = show.name
                            )
                        )
                        // Navigation happens only when the inflating context is an Activity;
                        // otherwise only the analytics call runs.
                        if (mContext is Activity) {
                            val activity = mContext as Activity
                            activity.goToShowDetail(show)
                        }
                    }
                }
            })
        }
    }

    fun setShowOverrideListTo(showOverrides: HashMap<String, SonicShowStateOverride>) {
        // StateOverrideUtils receives the stored map, the new one, the item count and a position
        // lookup. Each position it passes back is redrawn through notifyItemChanged, which rebinds
        // that row with its new favourite state.
        stateOverrideUtils.setShowOverrideListTo(this.showOverrides, showOverrides, itemCount, { getItem(it) }) { position ->
            notifyItemChanged(position)
        }
    }
}
