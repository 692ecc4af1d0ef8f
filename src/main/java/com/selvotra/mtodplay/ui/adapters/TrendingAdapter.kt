/*
 * Fills each episode card in a paged list with the show name, a season and episode label with the
 * video name, a thumbnail and a progress bar from any stored resume point. onCreateViewHolder
 * records the context and parent that binding later reads. The resume list is shared by every row:
 * setResumeListTo replaces it and rebinds all rows. A click posts an event and opens the player
 * with the video id and, when there is one, a start position. If the player cannot be reached, it
 * opens the video fragment instead.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.lib.restapi.PostProcessors
import com.selvotra.mtodplay.lib.restapi.models.celery.episodes.Item
import com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_points.ResumePoint
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.callbacks.DataClassDiffUtilCallback
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

import org.greenrobot.eventbus.EventBus

class TrendingAdapter : PagedListAdapter<Item, TrendingAdapter.MyViewHolder>(DataClassDiffUtilCallback()) {

    val TAG = javaClass.simpleName
    /**
     * Set on every onCreateViewHolder call, so it holds the context of the most recent parent and
     * must not be read before any holder exists.
     */
    private lateinit var mContext: Context
    private lateinit var mParent: ViewGroup

    /**
     * Matched to items by videoId == item.id during binding. When it is empty, no card receives a
     * resume point.
     */
    val resumePoints = mutableListOf<ResumePoint>()

    val continueWatchingSupport = ContinueWatchingSupport(null)

    class MyViewHolder(val outerLayer: View) : RecyclerView.ViewHolder(outerLayer)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        // create a new view
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.episode_constrained_width_item, parent, false)

        mContext = parent.context
        mParent = parent

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val requestOptions = RequestOptions()
            .placeholder(R.drawable.nofeatured_image)

        // Searches the parent of the RecyclerView for a header text view. The cast gives null when
        // that parent is not a ViewGroup.
        val iHeaderView = Utils.findNestedTextView(mParent.parent as? ViewGroup)

        iHeaderView?.let {
            if (it.visibility == View.GONE) {
                // The header is only ever made visible here, once the list has items. It is never
                // hidden again here.
                if (itemCount>0) {
                    it.visibility = View.VISIBLE
                }
            }
        }

        (getItem(position) as Item).let { item ->

            @Suppress("SpellCheckingInspection")
            val episodeNumber: Int = item.meta.episode

            val seasonAbbreviation = mContext.getString(R.string.season_prefix_abbreviated)
            val episodeAbbreviation = mContext.getString(R.string.episode_prefix_abbreviated)

            // Builds the label from the item's categories, its episode number and the two
            // localized abbreviations.
            val seasonStringAndEpisodeString = PostProcessors.getAbbreviatedSeasonAndEpisodeStringForEpisode(item.categories,episodeNumber,seasonAbbreviation,episodeAbbreviation)

            val subText = mContext.resources.getString(R.string.abbreviated_season_with_title,
                seasonStringAndEpisodeString,
                item.video.name)

            val detailText: AppCompatTextView = holder.outerLayer.findViewById(R.id.subtext)

            detailText.text = subText

            // Only the first category of type "Show" supplies the heading. Without one, the
            // heading is not set.
            item.categories.firstOrNull { it.type == "Show" }?.let {
                val detailTextCaseAdjusted: CaseAdjustedTextView = holder.outerLayer.findViewById(R.id.heading)

                detailTextCaseAdjusted.text = it.displayName
            }

            val mainImage: AppCompatImageView = holder.outerLayer.findViewById(R.id.mainImage)

            Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions)
                .load(item.video.appleUmcThumbnailUrl)
                .into(mainImage)

            // Takes the first point for this video. When none matches, it is null and
            // configureProgressBar receives null.
            val resumePoint = resumePoints.firstOrNull { it.videoId == item.id }

            continueWatchingSupport.configureProgressBar(resumePoint,holder.outerLayer)

            holder.outerLayer.setOnClickListener {

                // An empty id means a click neither posts the event nor navigates.
                if (item.id.isNotEmpty()) {

                    val parameters = Bundle()
                    parameters.putString("videoId",item.id )

                    // Added only when a resume point exists. The playPosition value is widened to
                    // Long.
                    resumePoint?.let { point ->
                        parameters.putLong("skipToMillisecond", point.playPosition.toLong())
                    }

                    EventBus.getDefault().post(UserClickedAVideoThumbnail())

                    try {

                        // Navigation throws IllegalArgumentException when this destination cannot
                        // be reached from the current graph, which triggers the fallback below.
                        Navigation.findNavController(it).navigate(R.id.playerActivity, parameters)

                    } catch (_ : IllegalArgumentException) {

                        // fall back to the video fragment, popping the show detail screen

                        try {

                            // Removes showDetailFragment and everything above it from the back
                            // stack, so Back from the video skips the show detail screen.
                            val options = NavOptions.Builder()
                                .setPopUpTo(R.id.showDetailFragment, true)
                                .build()

                            Navigation.findNavController(it).navigate(
                                R.id.videoFragment,
                                parameters,
                                options
                            )

                        } catch (_ : IllegalArgumentException) {
                            // no-op
                        }

                    }

                }
            }
        }
    }

    /**
     * Clears the list before adding, so points from earlier calls are not kept.
     * notifyDataSetChanged then rebinds every visible row so each progress bar reflects the new
     * points.
     */
    fun setResumeListTo(points: List<ResumePoint>) {
        resumePoints.clear()
        resumePoints.addAll(points)
        notifyDataSetChanged()
    }

}
