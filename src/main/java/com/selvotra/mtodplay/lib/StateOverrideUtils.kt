/*
 * Diffs old and new id-keyed override maps, notifies each list position whose item gained or
 * changed an override, then copies the new map into the old one as the next baseline. The video
 * and show methods run identical steps over different item types. A separate helper clamps a
 * playback position and chooses to keep it, reset it or pin it to the end.
 */
package com.selvotra.mtodplay.lib

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo

class StateOverrideUtils {
    fun setVideoOverrideListTo(oldVideoOverrides: HashMap<String, SonicVideoStateOverride>
                               , newVideoOverrides: HashMap<String, SonicVideoStateOverride>
                               , itemCount : Int, getVideo : (index: Int) -> SonicVideo?, notifyItemChanged : (index : Int) -> Unit) {
        val overridesToClear = arrayListOf<String>()
        // Equality uses data-class value comparison, so an override counts as changed only when
        // some field differs.
        newVideoOverrides.keys.forEach {
            if (!oldVideoOverrides.keys.contains(it)) {
                overridesToClear.add(it)
            } else {
                if (oldVideoOverrides[it] != newVideoOverrides[it]) {
                    overridesToClear.add(it)
                }
            }
        }
        for (i in 0 until itemCount) {
            // Null items are skipped, and an id that appears at several positions notifies each
            // one.
            getVideo(i)?.let { video ->
                if (overridesToClear.contains(video.id)) {
                    notifyItemChanged(i)
                }
            }
        }
        // Clearing then copying mutates the caller's map in place, and only after the
        // notifications have fired.
        oldVideoOverrides.clear()
        oldVideoOverrides.putAll(newVideoOverrides)
    }

    fun setShowOverrideListTo(oldShowOverrides: HashMap<String, SonicShowStateOverride>
                              , newShowOverrides: HashMap<String, SonicShowStateOverride>
                              , itemCount : Int, getShow : (index: Int) -> SonicShow?, notifyItemChanged : (index : Int) -> Unit) {
        val overridesToClear = arrayListOf<String>()
        newShowOverrides.keys.forEach {
            if (!oldShowOverrides.keys.contains(it)) {
                overridesToClear.add(it)
            } else {
                if (oldShowOverrides[it] != newShowOverrides[it]) {
                    overridesToClear.add(it)
                }
            }
        }
        for (i in 0 until itemCount) {
            getShow(i)?.let { show ->
                if (overridesToClear.contains(show.id)) {
                    notifyItemChanged(i)
                }
            }
        }
        oldShowOverrides.clear()
        oldShowOverrides.putAll(newShowOverrides)
    }

    // Near the end a finished video resets to 0 or sticks at its full duration
    fun getEffectivePlaybackPosition(currentPosition : Long, videoDuration : Long
                                    , boundary : Long, finishMeansReset : Boolean) : Long {
        var position = currentPosition
        if (position < 0) position = 0
        else if (position > videoDuration) position = videoDuration
        // Tracking needs the video to be longer than twice the boundary and the position to be at
        // least the boundary. For example, with duration 100000 and boundary 10000, position 50000
        // qualifies, while position 5000 returns 0.
        val playedEnoughToTrack = videoDuration > (2*boundary) && position >= boundary
        val playedEnoughToIgnore = position > (videoDuration * Constants.ServerConstants.RESUME_POINT_UPPER_BOUNDARY_PERCENT)
        return if (playedEnoughToTrack && !playedEnoughToIgnore) position
               else if (playedEnoughToTrack && !finishMeansReset) videoDuration else 0
    }
}
