/*
 * Shows a paged list of search-result shows as cards, using SonicClassDiffUtilCallback to diff
 * pages. onCreateViewHolder stores the parent context in UtilsManager.mContext, and image loading,
 * imageWidth and navigation read it afterwards, so they depend on a holder having been created.
 * Each bind sets a long-press event, a tap that tracks an analytics click and then opens show
 * detail, the card image with a placeholder fallback, and the new-episode badge. Binding and list
 * changes also toggle the first TextView found in the group that encloses the list.
 */
package com.selvotra.mtodplay.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.analytics.models.ClickMetadata
import com.selvotra.mtodplay.analytics.models.SearchMetaData
import com.selvotra.mtodplay.api.restapi.verticalCard
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.ui.callbacks.SonicClassDiffUtilCallback
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.loadImage

import org.greenrobot.eventbus.EventBus

import tv.belsario.utils.UtilsManager

class SearchShowsAdapter : PagedListAdapter<SonicShow, RecyclerView.ViewHolder>(
  SonicClassDiffUtilCallback()
) {
  /**
   * Stored override map, keyed by string, that setShowOverrideListTo hands to StateOverrideUtils
   * along with the new map.
   */
  private val showOverrides = HashMap<String, SonicShowStateOverride>()
  private val stateOverrideUtils = StateOverrideUtils()
  /**
   * Set in onAttachedToRecyclerView; while it is null, onCurrentListChanged finds no text view to
   * hide.
   */
  private var listView: RecyclerView? = null
  
  /**
   * Inflates without attaching to parent, and keeps parent, the RecyclerView passed to
   * onCreateViewHolder, so onBind can search around it.
   */
  inner class MyShowViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
      LayoutInflater.from(parent.context).inflate(
          R.layout.search_show_item,
          parent,
          false
      )
  ) {
    fun onBind(
      position: Int,
      item: SonicShow?
    ) {
      
      /**
       * show or hide the first text view found around the list, depending on whether it has items
       * remember its a reusable view so reset it when needed
       */
      if (itemCount > 0) {
        // The RecyclerView's own parent is searched, so a TextView beside the list (or inside it)
        // can be found.
        val group = findItemGrandparentViewGroup(parent)
        val textView = findNestedTextView(group)
        if (textView != null) {
          // Posting defers the visibility change to after the current layout pass.
          textView.post { textView.visibility = View.VISIBLE }
        }
      } else {
        val group = findItemGrandparentViewGroup(parent)
        val textView = findNestedTextView(group)
        if (textView != null) {
          textView.post { textView.visibility = View.GONE }
        }
      }
      // With a null item, nothing below runs, so the reused view keeps its earlier listeners,
      // image and badge.
      item?.let { showItem ->
        itemView.setOnLongClickListener {
          // Looks the show up by the holder's position at press time; returning true consumes the
          // long press only when a show exists.
          val show = getItem(adapterPosition)
          if (show != null) {
            
            EventBus.getDefault().post(LongPressShow(show))
          }
          show != null
        }
      
        itemView.setOnClickListener {
        	// position is captured at bind time and sent one-based (adapter position 0 is reported
        	// as 1), with the constant 1 and search metadata carrying the show name.
        	AnalyticsManager.trackCarouselClick(
        		CarouselClick(
							AdobeTrackingManager.ModuleType.SHOW_CAROUSEL,
							itemView.context.resources.getString(R.string.shows),
							1,
							position + 1,
							showItem.name,
							ClickMetadata(searchMetaData = SearchMetaData(false, showItem.name))
						))
					// Navigation only happens when the shared context is an Activity; otherwise
					// the tap is only tracked.
					if (UtilsManager.mContext is Activity) {
						val activity = UtilsManager.mContext as Activity
						activity.goToShowDetail(showItem)
					}
        }
        val res = showItem.verticalCard?.src
				val image = itemView.findViewById<ImageView>(R.id.show_iv)
				// fall back to the placeholder when there is no card image or it could not be loaded
				if (res == null || image.loadImage(
								res,
								imageWidth,
								context = UtilsManager.mContext
						) == null
				) {
					itemView.findViewById<ImageView>(R.id.show_iv).loadImage(
							R.drawable.nofeatured_image
					)
				}
        // A null hasNewEpisodes is treated as false, so the badge is hidden.
        itemView.findViewById<AppCompatTextView>(R.id.new_episode_badge_tv).visibility =
            if (showItem.hasNewEpisodes == true) View.VISIBLE else View.GONE
      }
    }
  }
  
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    
    /**
     * Update the shared context used by image loading and navigation
     */
    UtilsManager.mContext = parent.context
    
    return MyShowViewHolder(parent)
  }
  
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // The cast holds because onCreateViewHolder only creates MyShowViewHolder; getItem may return
    // null for a position not yet loaded.
    val item: SonicShow? = getItem(position)
    (holder as MyShowViewHolder).onBind(position, item)
  }
  
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    listView = recyclerView
  }
  
  override fun onCurrentListChanged(currentList: PagedList<SonicShow>?) {
    super.onCurrentListChanged(currentList)
    // Only the empty case is handled here; showing the text view again is left to onBind.
    if (itemCount == 0) {
      val textView = findNestedTextView(findItemGrandparentViewGroup(listView))
      textView?.post { textView.visibility = View.GONE }
    }
  }
  
  /**
   * Returns the direct parent, or null when there is none or it is not a ViewGroup.
   */
  private fun findItemGrandparentViewGroup(view: View?): ViewGroup? {
    return view?.parent as? ViewGroup
  }
  
  /**
   * Depth-first search in child order that returns the first TextView, including the view itself
   * and subclasses such as AppCompatTextView; if the RecyclerView comes before a header, a
   * TextView inside an item is returned.
   */
  private fun findNestedTextView(view: View?): TextView? {
    if (view is TextView) {
      return view
    } else if (view is ViewGroup) {
      for (i in 0 until view.childCount) {
        val childView = findNestedTextView(view.getChildAt(i))
        if (childView is TextView) {
          return childView
        }
      }
    }
    return null
  }
  
  /**
   * Read once on first use, so later changes to UtilsManager.mContext do not change it.
   */
  private val imageWidth by lazy {
    UtilsManager.mContext.resources.getDimensionPixelSize(R.dimen.SEARCH_SHOW_ITEM_cv_width)
  }
  
  /**
   * Gives StateOverrideUtils the stored map, the new map, the current item count, a position
   * lookup and a callback that rebinds a position with notifyItemChanged.
   */
  fun setShowOverrideListTo(showOverrides: HashMap<String, SonicShowStateOverride>) {
    stateOverrideUtils.setShowOverrideListTo(this.showOverrides, showOverrides, itemCount, { getItem(it) }) {
      notifyItemChanged(it)
    }
  }
}
