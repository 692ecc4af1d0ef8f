/*
 * Binds a RecyclerView list of mixed items (video items, subcategories and episode results) into
 * one shared card layout. getItemViewType picks a branch by each item's runtime class.
 * onBindViewHolder then fills the heading, subtitle and image, draws a resume progress bar by
 * matching resumePoints on video id, and wires playable cards to navigate to the player.
 * onCreateViewHolder must run before any binding, because it captures the context and parent that
 * binding reads. Callers replace the whole item list or resume list through setListTo and
 * setResumeListTo, and each call forces a full rebind.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.lib.restapi.PostProcessors
import com.selvotra.mtodplay.lib.restapi.models.celery.videoassets.Item
import com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_points.ResumePoint
import com.selvotra.mtodplay.lib.restapi.models.video.subcategories.Result
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

import org.greenrobot.eventbus.EventBus

class ShowCarouselAdapter
    : RecyclerView.Adapter<ShowCarouselAdapter.MyViewHolder>() {

    // Class simple name, used as the log tag for unsupported items.
    private val TAG = this.javaClass.simpleName

    // Set by onCreateViewHolder from the parent's context; reading it earlier throws because it is
    // lateinit, so binding relies on RecyclerView creating a holder first.
    private lateinit var mContext: Context
    // The RecyclerView passed to onCreateViewHolder; binding walks up to its parent to look for a
    // nested label to unhide.
    private lateinit var mParent: ViewGroup
    // Holds items of several unrelated types, so it is typed Any and each read casts after
    // getItemViewType has decided the class.
    val showItems = mutableListOf<Any>()
    // Matched to items by videoId; an item with no match gets a null resume point.
    val resumePoints = mutableListOf<ResumePoint>()

    val TYPE_UNSUPPORTED = -1
    val TYPE_SUBCATEGORY = 1
    val TYPE_EPISODE = 2
    // Type code 0, returned for video items; only this class may assign it and no code here does,
    // so it stays distinct from the codes 1, 2 and -1.
    var CELERY_VIDEO = 0
        private set

    // Draws or clears the per-card progress bar for both playable item types.
    val continueWatchingSupport = ContinueWatchingSupport(null)

    class MyViewHolder(val outerLayer: View)
        : RecyclerView.ViewHolder(outerLayer)

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Shared by every branch, so each card shows the placeholder drawable while its image
        // loads.
        val mainImageOptions = RequestOptions()
            .placeholder(R.drawable.nofeatured_image)

        // Unhide the text view nested in the carousel's container, if it
        // was hidden and there is something to show.
        val maybeTextHolder = mParent.parent
        (maybeTextHolder as? ViewGroup)
            .let { Utils.findNestedTextView(it) }
            ?.let { foundText ->
                if ((foundText.visibility == View.GONE) && (itemCount > 0)) {
                    // The label is only made visible here and never hidden again by this class.
                    foundText.visibility = View.VISIBLE
                }
            }

        val viewType = getItemViewType(position)
        if (viewType == CELERY_VIDEO) {
            // Show the subtitle TextView.
            val thisShowVideo = showItems[position] as Item
            val showContext = thisShowVideo.categories
            // A missing meta or episode number passes -1 to the formatter.
            val epNumber = thisShowVideo.meta?.episode ?: -1
            val seasonAbbreviation = mContext.getString(R.string.season_prefix_abbreviated)
            val episodeAbbreviation = mContext.getString(R.string.episode_prefix_abbreviated)
            val abbreviatedSeasonAndEpisode = PostProcessors
                .getAbbreviatedSeasonAndEpisodeStringForCeleryVideo(
                    showContext, epNumber, seasonAbbreviation, episodeAbbreviation
                )
            // Combines the abbreviated season/episode prefix and the video name into one subtitle
            // through a format string resource.
            val subtitle = mContext
                .resources.getString(
                    R.string.abbreviated_season_with_title,
                    abbreviatedSeasonAndEpisode, thisShowVideo.video.name
                )
            val subtitleTextView =
                holder.outerLayer.findViewById<AppCompatTextView>(R.id.subtext)
            subtitleTextView.setText(subtitle)

            // Show the name of the show.
            holder.outerLayer.findViewById<CaseAdjustedTextView>(R.id.heading).text = ""
            // The heading was cleared just above so a recycled card keeps no old show name when no
            // category has type "show"; the type is lowercased, so "Show" or "SHOW" also match,
            // and the first match wins.
            thisShowVideo.categories
                .firstOrNull { it.type!!.toLowerCase() == "show" }
                ?.let {  // it: Category
                    val text: CaseAdjustedTextView = holder.outerLayer.findViewById(R.id.heading)
                    text.text = it.displayName
                }

            // Show the image
            Glide.with(mContext)
                .setDefaultRequestOptions(mainImageOptions)
                .load(thisShowVideo.video.appleUmcThumbnailUrl)
                .into(holder.outerLayer.findViewById<AppCompatImageView>(R.id.mainImage))

            // Insert a progress bar, if applicable
            val resumePoint = resumePoints.firstOrNull { it.videoId == thisShowVideo.id }
            // A null resumePoint is passed through when the video has no saved position.
            continueWatchingSupport.configureProgressBar(
                resumePoint,
                holder.outerLayer
            )

            holder.outerLayer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Cards whose item has a null or empty id do nothing on tap, though they stay
                    // clickable.
                    if (!thisShowVideo.id.isNullOrEmpty()) {
                        val bundle = Bundle().apply {
                            putString("videoId", thisShowVideo.id)
                            // Only pass skipToMillisecond when there is a resume point
                            if (resumePoint != null) {
                                // For example, a playPosition of 90000 becomes the Long 90000;
                                // without a resume point the key is absent from the bundle
                                // entirely.
                                putLong("skipToMillisecond", resumePoint.playPosition.toLong())
                            }
                        }

                        // The event is posted before navigating, so listeners hear of the tap even
                        // if both navigation attempts fail.
                        EventBus.getDefault().post(UserClickedAVideoThumbnail())

                        try {
                            // navigate throws IllegalArgumentException when the destination can't
                            // be reached from the current one, which selects the fallback below.
                            Navigation.findNavController(v).navigate(R.id.playerActivity, bundle)
                        } catch (e: java.lang.IllegalArgumentException) {
                            // The player activity isn't reachable from here;
                            // fall back to the video fragment.
                            try {
                                // Pops the back stack up to and including showDetailFragment
                                // before pushing videoFragment.
                                Navigation.findNavController(v)
                                    .navigate(
                                        R.id.videoFragment,
                                        bundle,
                                        NavOptions.Builder()
                                            .setPopUpTo(
                                                R.id.showDetailFragment,
                                                true
                                            )
                                            .build()
                                    )
                            } catch (e: java.lang.IllegalArgumentException) {
                                // Navigation isn't possible from the current destination; ignore.
                            }
                        }
                    }
                }
            })



        } else if (viewType == TYPE_SUBCATEGORY) {
            // Subcategories get a heading and image only; no click listener is set in this branch.
            val thisCat = showItems[position] as Result
            val title: CaseAdjustedTextView = holder.outerLayer.findViewById(R.id.heading)
            title.text = thisCat.displayName
            Glide.with(mContext)
                .setDefaultRequestOptions(mainImageOptions)
                .load(thisCat.thumbnailUrl)
                .into(holder.outerLayer.findViewById<AppCompatImageView>(R.id.mainImage))
        } else if (viewType == TYPE_EPISODE) {
            // Fully qualified because this Result type shares its simple name with the subcategory
            // Result imported above.
            val thisEpisode = showItems[position] as com.selvotra.mtodplay.lib.restapi.models.video.videoassets.Result
            val subtitle: AppCompatTextView = holder.outerLayer.findViewById<AppCompatTextView>(R.id.subtext)
            subtitle.text = thisEpisode.title
            Glide.with(mContext)
                .setDefaultRequestOptions(mainImageOptions)
                .load(thisEpisode.image)
                .into(holder.outerLayer.findViewById<AppCompatImageView>(R.id.mainImage))

            // Insert a progress bar, if applicable
            val resumePoint = resumePoints.firstOrNull { it.videoId == thisEpisode.id }
            continueWatchingSupport.configureProgressBar(
                resumePoint,
                holder.outerLayer
            )

            holder.outerLayer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Here only emptiness of the id is tested, unlike the video branch, which also
                    // checks for null.
                    if (thisEpisode.id.isNotEmpty()) {
                        val bundle = Bundle().apply {
                                putString("videoId", thisEpisode.id)
                            // Only pass skipToMillisecond when there is a resume point
                            if (resumePoint != null) {
                                putLong("skipToMillisecond", resumePoint.playPosition.toLong())
                            }
                        }
                        EventBus.getDefault().post(UserClickedAVideoThumbnail())

                        try {
                            Navigation.findNavController(v).navigate(R.id.playerActivity, bundle)
                        } catch (e: java.lang.IllegalArgumentException) {
                            // The player activity isn't reachable from here;
                            // fall back to the video fragment.
                            try {
                                Navigation.findNavController(v).navigate(R.id.videoFragment,
                                    bundle,
                                    NavOptions.Builder().setPopUpTo(R.id.showDetailFragment, true)
                                        .build())

                            } catch (e: java.lang.IllegalArgumentException) {
                                // Navigation isn't possible from the current destination; ignore.
                            }
                        }
                    }
                }
            })
        } else if (viewType == TYPE_UNSUPPORTED) {
            // This branch only logs; no view in the card is set.
            Log.e(TAG, "unsupported item ${showItems[position]}")
        }
        // Runs for every view type, including subcategory and unsupported cards.
        holder.outerLayer.isClickable = true
    }

    // The order of checks fixes the type: a video Item returns CELERY_VIDEO (0), a subcategory
    // Result returns 1, an episode Result returns 2, and anything else returns -1.
    override fun getItemViewType(position: Int): Int {
        val item = showItems[position]

        return if (item is Item) CELERY_VIDEO
        else if (item is Result) TYPE_SUBCATEGORY
        else if (item is com.selvotra.mtodplay.lib.restapi.models.video.videoassets.Result) TYPE_EPISODE
        else TYPE_UNSUPPORTED
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        // One layout serves every view type, so viewType is not consulted; attachToRoot false
        // leaves adding the view to RecyclerView.
        val v = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.episode_constrained_width_item, parent, false)
        // Overwritten on each holder creation, so every holder's binding uses the most recent
        // parent and context.
        mContext = parent.context
        mParent = parent
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return showItems.size
    }

    // Copies into the adapter's own list, so later changes to the caller's list don't show until
    // this is called again; notifyDataSetChanged rebinds every visible card.
    fun setListTo(things: List<Any>) {
        this.showItems.clear()
        this.showItems.addAll(things)
        this.notifyDataSetChanged()
    }

    // Only resume data changes, but the full rebind lets each card redraw its progress bar against
    // the new points.
    fun setResumeListTo(points: List<ResumePoint>) {
        this.resumePoints.clear()
        this.resumePoints.addAll(points)
        this.notifyDataSetChanged()
    }
}
