package com.selvotra.mtodplay.ui

import android.content.Context
import com.selvotra.mtodplay.api.restapi.playableEnd
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.lib.parseTime
import com.selvotra.mtodplay.save.SharedPrefsHandler
import java.util.Date

/**
 * Keeps one earliest expiry time and two refresh flags in SharedPrefsHandler, so a fresh instance
 * sees the same state as any other.
 */
class ForceRefreshDataHelper(context: Context) {

    private val sharedPrefsHandler = SharedPrefsHandler(context)

    fun handleEarliestExpiringEpisodeTime(sonicCollectionItem: SonicCollectionItem) {

        // WORKAROUND #2 - check if the collection item has an earliest expiring video

        val playableEnd = sonicCollectionItem.video?.playableEnd

        playableEnd?.let {
            val playableEndTime = parseTime(it).time
            val earliestExpiringVideoTime = sharedPrefsHandler.getEarliestExpiringVideoTime()

            // if the earliest expiring video isn't set yet, set it, or compare the current value with
            // the existing value. If it's earlier, update the value.

            if (earliestExpiringVideoTime == 0L || playableEndTime < earliestExpiringVideoTime) {
                // 0 means "not set", so the first time is always stored; after that only a
                // strictly earlier time replaces it.
                sharedPrefsHandler.setEarliestExpiringVideoTime(playableEndTime)
            }
        }
    }

    /* WORKAROUND #3 - check for any of our expiring data, and set force refresh flag */

    private fun checkForExpiredVideos(): Boolean {

        val now = Date().time
        val earliestExpiringVideoTime = sharedPrefsHandler.getEarliestExpiringVideoTime()

        // Without the != 0 check, an unset time would always count as past and force both
        // refreshes on every call.
        if (now > earliestExpiringVideoTime && earliestExpiringVideoTime != 0L) {

            /* We've found an expiring video - this sets both because we don't know with certainty
            * what screen the video is present on. */

            sharedPrefsHandler.setForceRefreshHome(true)
            sharedPrefsHandler.setForceRefreshDiscover(true)

            /* clear the expiring video time */
            sharedPrefsHandler.clearEarliestExpiringVideoTime()
            // With the time cleared, later checks return false until
            // handleEarliestExpiringEpisodeTime stores a new one.
            return true

        }

        return false
    }

    /**
     * Reading consumes the flag: a true result clears it, so the next call returns false unless
     * something sets it again.
     */
    fun hasForceRefreshHome() : Boolean {

        // WORKAROUND #1 - check if a change to our cached data was marked - and clear

        if (sharedPrefsHandler.getForceRefreshHome()) {

            sharedPrefsHandler.setForceRefreshHome(false)
            return true

        } else {
            // WORKAROUND #3 - check for expired videos, which may set the force refresh flag

            checkForExpiredVideos()

            // checkForExpiredVideos also sets forceRefreshDiscover, which stays set until
            // hasForceRefreshDiscover consumes it.
            if (sharedPrefsHandler.getForceRefreshHome()) {

                sharedPrefsHandler.setForceRefreshHome(false)
                return true

            }
        }

        return false

    }

    fun hasForceRefreshDiscover() : Boolean {

        // WORKAROUND #1 - check if a change to our cached data was marked - and clear

        if (sharedPrefsHandler.getForceRefreshDiscover()) {
            sharedPrefsHandler.setForceRefreshDiscover(false)
            return true
        } else {
            // WORKAROUND #3 - check for expired videos, which may set the force refresh flag

            checkForExpiredVideos()

            // The expiry check may already have run from hasForceRefreshHome; the Discover flag it
            // set is still pending here.
            if (sharedPrefsHandler.getForceRefreshDiscover()) {

                sharedPrefsHandler.setForceRefreshDiscover(false)
                return true

            }
        }

        return false

    }

}
