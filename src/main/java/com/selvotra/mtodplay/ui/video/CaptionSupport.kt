/*
 * Finds the text tracks the player offers, lets the user pick one in a dialog, and applies the
 * pick as a track selector override. PlayerEventListener runs implementCaptionRelatedChanges on
 * state changes, errors and track changes. That call rebuilds the name-to-track map, sets
 * shouldShowCaptionButton and reapplies the saved caption language. Selections from the dialog and
 * from the saved preference both go through the captionSelection delegate, which shows or hides
 * the subtitle view, sets or clears the override and records the applied track in
 * previousCaptionTrack. configure must run before any selection, because the delegate uses the
 * lateinit subtitleView.
 */
package com.selvotra.mtodplay.ui.video

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.showSafe
import timber.log.Timber
import kotlin.reflect.KProperty

class CaptionSupport(private var trackSelector: DefaultTrackSelector, private val context : Context?  ) {

    /**
     * Renderer index in the mapped track info, group index within that renderer, and track index
     * within the group; data class equality lets the delegate and the dialog compare selections by
     * value.
     */
    data class CaptionTrackIndex(val rendererIndex: Int, val groupIndex: Int, val trackIndex: Int)
    /**
     * Set by configure; a selection made before that throws UninitializedPropertyAccessException
     * when the delegate touches the view.
     */
    private lateinit var subtitleView : View

     var previousCaptionTrack : CaptionTrackIndex? =  null //   the currently applied caption track, null when captions are off

   /*
    Applies a caption selection to the track selector and the subtitle view.
    */
    inner class CTIDelegate(private val trackSelector : DefaultTrackSelector){

        /**
         * The delegate keeps no state of its own; reads come straight from previousCaptionTrack.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): CaptionTrackIndex? {

            return previousCaptionTrack
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: CaptionTrackIndex?) {

            // Reassigning the applied track, as happens when the saved language is reapplied on
            // every player event, does nothing, so analytics and parameters change only on a real
            // switch.
            if(newValue == previousCaptionTrack)
                return

            if (newValue != null) {
                subtitleView.visibility = View.VISIBLE

                // With no mapped track info yet, the view is shown and the new value is recorded,
                // but no override is set.
                trackSelector.currentMappedTrackInfo?.let {
                    AnalyticsManager.trackPossibleCaptionPlayerStateChange(true)

                    val trackGroups = it.getTrackGroups(newValue.rendererIndex)
                    // Forces one track, e.g. CaptionTrackIndex(2, 0, 1) selects the second track
                    // of the first group on renderer 2.
                    val selectionOverride = DefaultTrackSelector.SelectionOverride(newValue.groupIndex, newValue.trackIndex)

                    val curParams = trackSelector
                        .buildUponParameters()
                        .setSelectionOverride(newValue.rendererIndex, trackGroups, selectionOverride)
                    trackSelector.setParameters(curParams)
                }


            } else {
                AnalyticsManager.trackPossibleCaptionPlayerStateChange(false)
                subtitleView.visibility = View.GONE

                // Only runs when a track was applied; clearSelectionOverrides removes every
                // override on that renderer.
                previousCaptionTrack?.let {
                    val selectionOverride = DefaultTrackSelector.SelectionOverride(it.groupIndex, it.trackIndex)

                    val curParams = trackSelector
                        .buildUponParameters()
                        .clearSelectionOverrides(it.rendererIndex)

                    trackSelector.setParameters(curParams)
                }
            }

            previousCaptionTrack = newValue
        }

    }

    /**
     * Assignments run CTIDelegate.setValue; reads return previousCaptionTrack.
     */
    private var captionSelection : CaptionTrackIndex? by CTIDelegate(trackSelector)



    var shouldShowCaptionButton : Boolean = true //should the caption button show anything; i.e is a caption track present

    /**
     * Keyed by the display name from DefaultTrackNameProvider; if two tracks yield the same name,
     * the later one replaces the earlier.
     */
    private val trackLanguageToIndex : HashMap<String,CaptionTrackIndex> =  hashMapOf()



    fun pickCaptionTrack(context : Context)
    {

        // An empty map means no caption track was found, so no dialog is shown.
        if (trackLanguageToIndex.size >= 1) {

            val title = context.resources.getString(R.string.caption_chooser_title_capitalized)
            val offCaption = context.resources.getString(R.string.off_capitalized)
            val cancel = context.resources.getString(android.R.string.cancel)


            val captionLanguages = trackLanguageToIndex.keys

            // Off is appended last, so its index is size - 1: keys English and French give
            // English, French, Off, with Off at 2.
            val languagesWithOff = captionLanguages.toMutableList().apply {
                add(offCaption)
            }.toTypedArray()

            var activeCaption = languagesWithOff.size - 1; // defaults to off

            // Looks for the list position of the applied track by value; if no key maps to it, Off
            // stays checked.
            previousCaptionTrack?.let { translateIndex ->

                captionLanguages.forEachIndexed() { index, value ->
                    if (trackLanguageToIndex[value] == translateIndex) {
                        activeCaption = index;
                        return@forEachIndexed
                    }
                }


            }

            val checkedItem =
                activeCaption   // if we have previously saved a caption track index, set that ... otherwise set to offIndex


            val alert = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(title)
                .setNegativeButton(cancel,
                    DialogInterface.OnClickListener { dialog, id ->

                    })
                .setCancelable(true)
                .setSingleChoiceItems(languagesWithOff, checkedItem) { dialog, which ->


                    val sel = languagesWithOff[which]
                    // Off is normally not a key, so the lookup gives null and the delegate turns
                    // captions off.
                    captionSelection = trackLanguageToIndex[sel]

                    val sharedPrefHandler = SharedPrefsHandler(context)
                    if (sel == offCaption)// clear the saved caption language when captions are turned off
                    {
                        sharedPrefHandler.setActiveCaptionLanguage(null)
                    }
                    else{
                        // The display name is saved; implementCaptionRelatedChanges later matches
                        // it ignoring case.
                        sharedPrefHandler.setActiveCaptionLanguage(sel)
                    }



                    dialog.dismiss()

                }.create()

            alert.showSafe()
        } else {

            //  only reached if the caption button was usable although no caption track exists

                Timber.e("no caption list; user shouldn't even be able to see the caption button")
            }


    }


    /**
     * All three callbacks run the same full recomputation of caption state.
     */
    inner class PlayerEventListener(private val player: Player) : Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            implementCaptionRelatedChanges(player)

        }


        override fun onPlayerError(error: ExoPlaybackException) {

            implementCaptionRelatedChanges(player)
        }


        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {

            implementCaptionRelatedChanges(player)

        }

    }


    /*
    * Looks through all text renderers and maps each track name that has a language to its caption track index.
    * If a caption language was saved in SharedPrefs, the matching track is selected.
    * */
    private fun implementCaptionRelatedChanges(player: Player) {

        // Without mapped track info, the run block below clears the caption state instead.
        trackSelector.currentMappedTrackInfo?.let {

            // Set again below only when a text track with a language is found.
            shouldShowCaptionButton = false

            // Each text renderer rebuilds its own list and replaces the map, so with several text
            // renderers the last one's tracks remain.
            for (i in 0 until it.rendererCount) {

                when (it.getRendererType(i)) {

                    C.TRACK_TYPE_TEXT -> {

                        val captionList = HashMap<String, CaptionTrackIndex>()

                        val trackGroups =
                            it.getTrackGroups(i)


                        for (j in 0 until trackGroups.length) {

                            val group = trackGroups.get(j)

                            for (k in 0 until group.length) {

                                // With a null context, no track is recorded and the button stays
                                // hidden.
                                context?.let { context ->

                                    val language = group.getFormat(k).language

                                        // Tracks without a language never reach the dialog and
                                        // cannot enable the button on their own.
                                        if (language.isNullOrEmpty())
                                           return@let

                                    shouldShowCaptionButton  = true

                                    val trackName = DefaultTrackNameProvider(context.resources)
                                        .getTrackName(group.getFormat(k))

                                    captionList[trackName] = CaptionTrackIndex(i, j, k)


                                }


                            }
                        }

                        // Compares contents by entry, so an unchanged track set leaves the map
                        // alone.
                        if (trackLanguageToIndex != captionList) {
                            //   only replace the mapping when its contents changed
                            trackLanguageToIndex.clear()
                            trackLanguageToIndex.putAll(captionList)
                        }


                        // put user preference to have caption or not on if it was previously turned on
                        context?.let { context ->
                            val sharedPrefHandler = SharedPrefsHandler(context)
                            val lastLanguage = sharedPrefHandler.getActiveCaptionLanguage()

                            lastLanguage?.let{
                                // Matches names ignoring case, so a saved "english" selects the
                                // key "English".
                                val preferencesForLanguages = trackLanguageToIndex.entries.filter{ k -> k.key.equals(it,true)}.map{k-> k.key to k.value}.toMap()
                                val key = preferencesForLanguages.keys.firstOrNull()
                                key?.let{
                                    // Goes through the delegate, which returns early when that
                                    // track is already applied.
                                    captionSelection =  preferencesForLanguages.get(it)
                                }
                            }

                        }




                    }

                }
            }
        }
            ?: run {
                // previousCaptionTrack is left as it was; only the button flag and the map are
                // reset.
                shouldShowCaptionButton = false
                trackLanguageToIndex.clear()
        }

    }

    fun configure(subView : View){

        subtitleView = subView
        // Hidden until a caption track is selected through the delegate.
        subtitleView.visibility = View.GONE
    }




}
