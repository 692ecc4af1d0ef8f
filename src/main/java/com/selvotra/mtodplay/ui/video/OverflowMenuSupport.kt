/*
 * Manages the player's overflow menu and the video-quality limit applied through a shared
 * DefaultTrackSelector. At construction it caps the video height from the saved quality, wires
 * captions through CaptionSupport and installs a click listener on the overflow button. Each click
 * rebuilds the option list from the saved quality and caption availability, then shows it in a
 * dialog backed by MyAdapter. Picking quality opens a single-choice dialog that saves the choice
 * and narrows the selector's maximum height. The player property must be set before
 * addListenerForCaptions does anything.
 */
package com.selvotra.mtodplay.ui.video

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.showSafe

@SuppressLint("InflateParams")
class OverflowMenuSupport(subtitleView: View,
                          context: Context,
                          overflowButton: View) {

    private val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
    private val cancel = context.resources.getString(android.R.string.cancel)
    private val captions = context.resources.getString(R.string.caption_chooser_title_capitalized)
    private val qualityCapitalized = context.resources.getString(R.string.video_quality_capitalized)
    private val low = context.getString(R.string.low_capitalized)
    private val medium = context.getString(R.string.medium_capitalized)
    private val high = context.getString(R.string.high_capitalized)
    /**
     * Order matters: the quality dialog's index 0 is high, which is also its fallback selection.
     */
    private val qualityStrings = arrayOf(high, medium, low)
    private val bullet = context.getString(R.string.bullet)
    /**
     * Indexed by menu position, so the quality row gets the first icon and the captions row the
     * second.
     */
    private val icons = listOf(R.drawable.ic_quality, R.drawable.ic_closed_captions)
    var player: Player ?= null
    /**
     * Relies on low, medium and high being declared above, since getMaxVideoHeight compares
     * against them during initialization.
     */
    private var trackSelectorParameters = DefaultTrackSelector.ParametersBuilder().setMaxVideoSize(9999, getMaxVideoHeight(context)).build()
    private lateinit var options: List<String>
    private val captionSupport = CaptionSupport(trackSelector, context)
    private val adapter = MyAdapter(context)

    init {
        // Apply the initial track selection parameters, limiting the maximum video height
        trackSelector.setParameters(trackSelectorParameters)
        captionSupport.configure(subtitleView)
        overflowButton.setOnClickListener { _ ->
            // Retrieve user's saved preference regarding quality, default to high if none is found
            val quality = SharedPrefsHandler(context).getQuality() ?: high
            // The captions row is added only when CaptionSupport allows it, so position 1 exists
            // only in that case.
            options = if(captionSupport.shouldShowCaptionButton) {
                listOf("$qualityCapitalized $bullet $quality", captions)
            } else {
                listOf("$qualityCapitalized $bullet $quality")
            }

            adapter.setOptions(options)

            val dialog = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setNegativeButton(cancel) { _, _ -> }
                .setAdapter(adapter) { di, i ->
                    when (i) {
                        0 -> showQualityDialog(context)
                        1 -> captionSupport.pickCaptionTrack(context)
                    }
                    di.dismiss()
                }.setCancelable(true).create()

            dialog.showSafe()
        }
    }

    fun getTrackSelector() = trackSelector

    fun addListenerForCaptions(){
        // The listener is bound to the current player, so this must be called again after the
        // player is replaced.
        player?.let { it.addListener(captionSupport.PlayerEventListener(it)) }
    }

    // Retrieve user's saved preferences and return that max video height.
    private fun getMaxVideoHeight(context: Context) = when(SharedPrefsHandler(context).getQuality()) {
        low -> 360
        medium -> 720
        high -> 1080
        else -> 9999
    }

    inner class MyAdapter(val context: Context) : BaseAdapter() {

        private lateinit var options: List<String>

        fun setOptions(options: List<String>) {
            this.options = options
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            // Reuses a recycled row when the list supplies one instead of inflating a new layout.
            val thisView = convertView
                ?: LayoutInflater.from(context).inflate(R.layout.player_overflow_item, parent, false)

            thisView.findViewById<ImageView>(R.id.icon).setImageResource(icons[position])
            thisView.findViewById<TextView>(R.id.option).text = options[position]

            return thisView
        }

        override fun getItem(position: Int) = options[position]

        override fun getCount() = options.size

        override fun getItemId(position: Int) = position.toLong()
    }

    @SuppressLint("CheckResult")
    private fun showQualityDialog(context: Context) {

        val quality = SharedPrefsHandler(context).getQuality()
        // indexOf gives -1 when the saved label is missing or unknown, which falls back to 0
        // (high). For example, a saved medium gives 1 and nothing saved gives 0.
        val checkedItem = qualityStrings.indexOf(quality ?: "").run {
            if(this > 0) {
                this
            } else {
                0
            }
        }

        val dialog = AlertDialog
            .Builder(context, R.style.AlertDialogCustom)
            .setTitle(qualityCapitalized)
            .setCancelable(true)
            .setSingleChoiceItems(qualityStrings, checkedItem) { di, i ->
                val choice = qualityStrings[i]
                SharedPrefsHandler(context).setQuality(choice)
                val height = if (choice == low) {
                    360
                } else if (choice == medium) {
                    720
                } else if (choice == high) {
                    1080
                } else {
                    9999
                }

                // buildUponParameters keeps the other current settings and changes only the size
                // limit. Width stays 9999, so only height constrains track selection.
                trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSize(9999, height))

                di.dismiss()
            }.create()

        dialog.showSafe()
    }
}
