package com.selvotra.mtodplay.analytics

import android.app.Application
import com.selvotra.mtodplay.api.VideoMetaData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The plain Application: MyApplication is not in the build yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsFormattingTest {

    @Test
    fun heartbeatValuesAreTrimmedLowercaseAndPrefixed() {
        assertEquals("top gear: s1", AnalyticsManager.formatStringForHB("  Top Gear: S1 "))
        assertEquals("", AnalyticsManager.formatStringForHB(null))
        assertEquals("s3", AnalyticsManager.formatSeasonForHB(3))
        assertEquals("e12", AnalyticsManager.formatEpisodeForHB(12))
    }

    private fun video(isLive: Boolean, showName: String?, season: Int?, episode: Int?, title: String?) = VideoMetaData(
        videoId = "v1", hlsUrl = null, dashUrl = null, reportProgressInterval = null, tallImage = null,
        squareImage = null, showName = showName, showId = null, episodeTitle = title, episodeDescription = null,
        episodeMetrics = null, seasonName = null, seasonNumber = season, seasonId = null, episodeNumber = episode,
        episodeThumbnail = null, eventStartDate = null, duration = null, skipToMilliSecond = null, isLive = isLive,
        analyticsId = null, isFree = null, startDate = null
    )

    @Test
    fun assetTitlesJoinTheKnownPartsAndLiveVideosKeepTheirTitle() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Drive - S2 E5 - Night Run",
            AnalyticsManager.getAssetTitleForReporting(context, video(false, "Drive", 2, 5, "Night Run")))
        assertEquals("Drive - E5 - Night Run",
            AnalyticsManager.getAssetTitleForReporting(context, video(false, "Drive", null, 5, "Night Run")))
        assertEquals("Night Run", AnalyticsManager.getAssetTitleForReporting(context, video(false, null, null, null, "Night Run")))
        assertEquals("Race Day Live", AnalyticsManager.getAssetTitleForReporting(context, video(true, "Drive", 2, 5, "Race Day Live")))
    }
}
