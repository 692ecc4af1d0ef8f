/*
 * Runs the long-press options menu for a single video on top of the shared overlay menu base.
 * displayLongPressVideoMenu copies a LongPressVideo request into the helper's fields, sets up the
 * play, replay, watchlist, share and about buttons according to whether the video is live and
 * whether the user is exploring, and then shows the menu. Button taps either post EventBus
 * messages (play, upsell, share, show detail, exit or minimize the player) or pass a bookmark
 * request to BookmarkManager, and most taps close the menu through hideMenu, which clears the
 * fields. saveToBundle and restoreUIState keep the menu open across a rotation by writing the
 * fields to a Bundle and replaying them with the ROTATION launch context.
 */
package com.selvotra.mtodplay.ui.menus

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.isLive
import com.selvotra.mtodplay.api.restapi.playableEnd
import com.selvotra.mtodplay.api.restapi.playableStart
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.bookmarks.BookmarkManager
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.messages.BookmarkVideoRequest
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.GoToShowDetail
import com.selvotra.mtodplay.messages.LongPressVideo
import com.selvotra.mtodplay.messages.MinimizeVideoPlayerRequest
import com.selvotra.mtodplay.messages.OpenShareChooserVideo
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.SonicVideoWrapper
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.menus.OverlayMenuHelper.Companion.MenuShowing
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import org.greenrobot.eventbus.EventBus

/**
 * Holds the state of the one video whose menu is open; while no video menu is open, the fields are
 * null or false.
 */
class VideoMenuHelper(context: Context?, background: View, mainView: View) :
    OverlayMenuHelper(context, background, mainView) {

    private var video: SonicVideo? = null
    private var collectionAlias: String? = null
    private var goToShowOption: Boolean = false
    private var isFavorite: Boolean = false
    /**
     * Requested resume position in milliseconds; null means the position comes from the video's
     * viewing history.
     */
    private var skipToMs: Long? = null
    /**
     * Set from outside and copied into BookmarkManager on each watchlist tap.
     */
    var requestingIp: String? = null

    /**
     * Clears every field before the base class hides the menu. Because saveToBundle writes only
     * when video is set, a closed menu is not brought back after rotation.
     */
    override fun hideMenu() {
        video = null
        collectionAlias = null
        goToShowOption = false
        isFavorite = false
        skipToMs = null
        super.hideMenu()
    }

    /**
     * Writes nothing unless a video is set. The MENU_SHOWING entry with the VIDEO ordinal is the
     * marker that restoreUIState checks, and SKIP_TO_MS is left out when skipToMs is null.
     */
    override fun saveToBundle(outState: Bundle) {
        video?.let { video ->
            outState.putInt("MENU_SHOWING", MenuShowing.VIDEO.ordinal)
            outState.putParcelable(VIDEO_IN_MENU, SonicVideoWrapper(video))
            outState.putString(COLLECTION_ALIAS, collectionAlias)
            outState.putBoolean(GO_TO_SHOW_OPTION, goToShowOption)
            outState.putBoolean(IS_FAVORITE, isFavorite)
            skipToMs?.let { skipToMs ->
                outState.putLong(SKIP_TO_MS, skipToMs)
            }
        }
    }

    /**
     * Returns true only when the saved state marks the video menu and also holds a video wrapper;
     * otherwise the helper is left untouched.
     */
    override fun restoreUIState(activity: AppCompatActivity, savedInstanceState: Bundle?): Boolean {
        var uiRestored = false
        savedInstanceState?.apply {
            // The stored int is turned back into a value by indexing MenuShowing.values(), so
            // saved and restored states depend on the enum keeping the same order.
            if (containsKey("MENU_SHOWING")
                && MenuShowing.values()[getInt("MENU_SHOWING")] == MenuShowing.VIDEO
            ) {
                val videoWrapper: SonicVideoWrapper? = getParcelable(VIDEO_IN_MENU)
                videoWrapper?.let {
                    collectionAlias = getString(COLLECTION_ALIAS)
                    goToShowOption = getBoolean(GO_TO_SHOW_OPTION)
                    // If the key is absent, the value falls back to the video's own isFavorite
                    // flag, and to false when that is null.
                    isFavorite = getBoolean(IS_FAVORITE, videoWrapper.video.isFavorite ?: false)
                    // Since saveToBundle leaves out SKIP_TO_MS when it is null, the restored value
                    // falls back to the viewing-history position or 0. For example, with no key
                    // and a history position of 42000, skipToMs becomes 42000, so a restored menu
                    // never has a null skipToMs.
                    skipToMs = getLong(
                        SKIP_TO_MS,
                        videoWrapper.video.viewingHistory?.position ?: 0
                    )
                    // The ROTATION launch context makes displayLongPressVideoMenu skip
                    // trackDisplayMenu, so a restore is not counted as a new display.
                    displayLongPressVideoMenu(
                        activity.applicationContext,
                        LongPressVideo(
                            video = videoWrapper.video,
                            collectionAlias = collectionAlias,
                            goToShowOption = goToShowOption,
                            isFavorite = isFavorite,
                            isFree = videoWrapper.video.isFree,
                            skipToMs = skipToMs,
                            menuLaunchContext = DisplayMenuLaunchContext.ROTATION
                        )
                    )
                    uiRestored = true
                }
            }
        }
        return uiRestored
    }

    /**
     * Fills the menu from the request and shows it. The click listeners capture isExploring,
     * startTime and video as they are at display time.
     */
    fun displayLongPressVideoMenu(context: Context, longPressVideo: LongPressVideo) {
        if (longPressVideo.menuLaunchContext != DisplayMenuLaunchContext.ROTATION) {
            AnalyticsManager.trackDisplayMenu(longPressVideo.menuLaunchContext)
        }
        // Read once per display, so a later change to the exploring flag does not affect listeners
        // already set.
        val isExploring = SharedPrefsHandler(context).getIsExploring()
        isFavorite = longPressVideo.isFavorite
        skipToMs = longPressVideo.skipToMs
        video = longPressVideo.video
        collectionAlias = longPressVideo.collectionAlias
        goToShowOption = longPressVideo.goToShowOption
        // With a null video the fields are still copied, but no button is set up and the menu is
        // not shown.
        video?.let { video ->
            val bookmarkManager = BookmarkManager(context)
            val episodeAbbr = context.getString(R.string.episode_prefix_abbreviated)
            val seasonAbbr = context.getString(R.string.season_prefix_abbreviated)
            // Resume from the requested position, otherwise from the viewing history
            var startTime = longPressVideo.skipToMs ?: video.viewingHistory?.position ?: 0L
            val playButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_play_button)
            playButton.let { btn ->
                btn.icon = context.getDrawable(R.drawable.ic_play_in_option_menu)
                btn.text = context.getString(R.string.play)

                // A live video always starts at 0 and hides the replay, about and watchlist
                // buttons. When LiveEventUtils rates the playable window as FUTURE, the play
                // button is relabelled to describe the event and uses the info icon.
                if (video.isLive) {
                    startTime = 0
                    btn.visibility = View.VISIBLE
                    val replayButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_replay_button)
                    replayButton.visibility = View.GONE
                    val aboutButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_about_button)
                    aboutButton.visibility = View.GONE
                    val watchlistButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_watchlist_button)
                    watchlistButton.visibility = View.GONE
                    if (LiveEventUtils().getEventType(video.playableStart, video.playableEnd) == LiveEventUtils.EventType.FUTURE) {
                        btn.icon = context.getDrawable(R.drawable.ic_info)
                        btn.text = context.getString(R.string.about_the_event)
                    }
                } else {
                    // For a video that is not live, the about button appears only when the request
                    // asks for a go-to-show option.
                    btn.visibility = View.VISIBLE
                    val aboutButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_about_button)
                    if (goToShowOption) {
                        aboutButton.visibility = View.VISIBLE
                    } else {
                        aboutButton.visibility = View.GONE
                    }
                    val watchlistButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_watchlist_button)
                    watchlistButton.visibility = View.VISIBLE
                }
            }

            // An exploring user who picks a video that is not free gets the premium-video upsell;
            // otherwise the video plays from startTime.
            playButton?.setOnClickListener {
                if (isExploring && !video.isFree) {
                    EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.PREMIUM_VIDEO))
                } else {
                    playVideo(episodeAbbr, seasonAbbr, startTime, video)
                    AnalyticsManager.trackDisplayedMenuItemClick(playButton.text.toString(), longPressVideo.menuLaunchContext)
                }
            }

            mainView.findViewById<AppCompatTextView>(R.id.menu_heading)?.apply {
                text = video.show.name
            }

            mainView.findViewById<AppCompatTextView>(R.id.menu_subtext)?.apply {
                text = video.name
            }

            // Replay appears only when there is a position to restart from. For example, a null
            // skipToMs with a history position of 30000 gives startTime 30000, so replay is
            // visible; a live video forces 0, so replay is gone.
            val replayButtonVisibility = if (startTime > 0) View.VISIBLE else View.GONE
            val replayButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_replay_button)
            replayButton?.apply {
                visibility = replayButtonVisibility
                setOnClickListener {
                    // While exploring, replay always shows the upsell, whatever isFree says.
                    if (isExploring) {
                        EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.PREMIUM_VIDEO))
                    } else {
                        // Replay always starts from 0, whatever startTime is.
                        playVideo(episodeAbbr, seasonAbbr, 0, video)
                        AnalyticsManager.trackDisplayedMenuItemClick(replayButton.text.toString(), longPressVideo.menuLaunchContext)
                    }
                }
            }

            val watchlistButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_watchlist_button)
            watchlistButton?.apply {
                // The label shows the current watchlist state, and a tap requests the opposite
                // state.
                isChecked = isFavorite
                if (isFavorite) {
                    text = context.getText(R.string.remove_from_watchlist)
                    icon = context.getDrawable(R.drawable.ic_remove_from_watchlist)
                } else if (!isFavorite) {
                    text = context.getText(R.string.add_to_watchlist)
                    icon = context.getDrawable(R.drawable.ic_add_to_watchlist)
                }
            }?.run {
                // run works on the same button returned by apply, so the listener is attached to
                // the watchlist button.
                setOnClickListener {
                    if (isExploring) {
                        EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.PREMIUM_FEATURE))
                    } else {
                        // Copied before every request, so the bookmark call uses the value current
                        // at the time of the tap.
                        bookmarkManager.requestingIp = requestingIp
                        bookmarkManager.manageRequest(
                            null,
                            BookmarkVideoRequest(
                                video.id,
                                video.identifiers?.analyticsId,
                                video.name,
                                !isFavorite
                            ),
                            context
                        )
                        // The request is built before hideMenu because hideMenu resets isFavorite
                        // to false, and !isFavorite must read the menu's value.
                        hideMenu()
                        AnalyticsManager.trackDisplayedMenuItemClick(watchlistButton.text.toString(), longPressVideo.menuLaunchContext)
                    }
                }
            }


            // Share is visible for every video and does not check the exploring flag.
            mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_share_button)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    EventBus.getDefault().post(OpenShareChooserVideo(video))
                    hideMenu()
                }
            }

            // Text and listener are set only when goToShowOption is true; otherwise the button
            // keeps the visibility chosen in the live or non-live branch above.
            val aboutButton = mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_about_button)
            aboutButton?.apply {
                if (goToShowOption) {
                    text = context.getText(R.string.about_the_show)
                    setOnClickListener {
                        // Uses the request's isFree flag: an exploring user on a paid video leaves
                        // the player, everyone else only minimizes it, and the show detail event
                        // is posted after that.
                        if (isExploring && longPressVideo.isFree.not()) EventBus.getDefault()
                            .post(ExitVideoPlayerRequest()) else EventBus.getDefault()
                            .post(MinimizeVideoPlayerRequest())
                        EventBus.getDefault().post(GoToShowDetail(video.show.id, video.show))
                        hideMenu()
                        AnalyticsManager.trackDisplayedMenuItemClick(aboutButton.text.toString(), longPressVideo.menuLaunchContext)
                    }
                }
            }

            // Shown only after every button has been configured.
            showMenu()
        }
    }

    /**
     * Builds the parameters without stream URLs. collectionAlias is read here before hideMenu
     * clears it, so hideMenu has to stay after the post.
     */
    private fun playVideo(episodeAbbr: String, seasonAbbr: String, startTime: Long, video: SonicVideo) {
        val videoParams = VideoParameters.buildSonic(
            hlsUrl = null,
            dashUrl = null,
            video = video,
            seasonAbbreviation = seasonAbbr,
            episodeAbbreviation = episodeAbbr,
            skipToMilliSecond = startTime,
            collectionAlias = collectionAlias
        )
        EventBus.getDefault().post(PlayVideoRequest(videoParams))
        hideMenu()
    }

    /**
     * Bundle keys shared by saveToBundle and restoreUIState; changing one breaks restoring state
     * saved under the old key.
     */
    companion object {
        const val VIDEO_IN_MENU = "VIDEO_IN_MENU"
        const val COLLECTION_ALIAS = "COLLECTION_ALIAS"
        const val GO_TO_SHOW_OPTION = "GO_TO_SHOW_OPTION"
        const val IS_FAVORITE = "IS_FAVORITE"
        const val SKIP_TO_MS = "SKIP_TO_MS"
    }
}
