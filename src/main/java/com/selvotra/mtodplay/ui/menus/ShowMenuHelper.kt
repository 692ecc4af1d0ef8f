/*
 * Runs the long-press overlay menu for one show on top of the base OverlayMenuHelper.
 * displayLongPressShowMenu stores the show, fills in the heading, the description and the play,
 * watchlist and about buttons, then calls showMenu. The stored show is what saveToBundle writes
 * and what hideMenu clears, so restoreUIState can rebuild an open menu after a rotation. Play
 * looks up the show's last-watched video through two activity-scoped view models and posts a
 * PlayVideoRequest on the EventBus. Watchlist sends a bookmark toggle through BookmarkManager, or
 * posts an upsell modal while the user is exploring for free.
 */
package com.selvotra.mtodplay.ui.menus

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.bookmarks.BookmarkManager
import com.selvotra.mtodplay.messages.BookmarkShowRequest
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.SonicShowWrapper
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.menus.OverlayMenuHelper.Companion.MenuShowing
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.observeOnce
import com.selvotra.mtodplay.ui.viewmodels.LastWatchedVideoViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ShowMenuHelper(context: Context?, background: View, mainView: View) : OverlayMenuHelper(context, background, mainView) {

    /**
     * Set while a menu is open and null otherwise; saveToBundle writes state only when it is
     * non-null.
     */
    private var show: SonicShow? = null
    /**
     * Read when the watchlist button is tapped, not when the menu opens, so a value assigned after
     * display still reaches BookmarkManager.
     */
    var requestingIp: String? = null

    /**
     * Null when the context is null, which makes isExploreForFree return false.
     */
    private val sharedPrefsHandler = context?.let { SharedPrefsHandler(it) }

    internal fun isExploreForFree(): Boolean {
        return sharedPrefsHandler?.getIsExploring() ?: false
    }

    /**
     * Clearing the show before the base hide means a later saveToBundle writes nothing, so the
     * closed menu does not come back after rotation.
     */
    override fun hideMenu() {
        show = null
        super.hideMenu()
    }

    override fun saveToBundle(outState: Bundle) {
        show?.let {
            // The ordinal is stored and read back by indexing MenuShowing.values(), so the enum
            // order has to match between save and restore.
            outState.putInt("MENU_SHOWING", MenuShowing.SHOW.ordinal)
            outState.putParcelable(SHOW_IN_MENU, SonicShowWrapper(it))
        }
    }

    override fun restoreUIState(activity: AppCompatActivity, savedInstanceState: Bundle?): Boolean {
        var menuRestored = false

        savedInstanceState?.let { bundle ->
            if (bundle.containsKey("MENU_SHOWING")) {
                // For example, if SHOW is at ordinal 1, the saved 1 maps back to SHOW and the show
                // parcel is read.
                val menuShowing = MenuShowing.values()[bundle.getInt("MENU_SHOWING")]

                if (menuShowing == MenuShowing.SHOW) {
                    bundle.getParcelable<SonicShowWrapper>(SHOW_IN_MENU)?.let {
                        // The ROTATION launch context tells displayLongPressShowMenu not to count
                        // this rebuild as a new menu open.
                        displayLongPressShowMenu(activity, LongPressShow(it.show, DisplayMenuLaunchContext.ROTATION))
                        menuRestored = true
                    }
                }
            }
        }

        // True only when a SHOW entry with a readable show parcel was found.
        return menuRestored
    }

    fun displayLongPressShowMenu(activity: AppCompatActivity, longPressShow: LongPressShow) {
        if (longPressShow.menuLaunchContext != DisplayMenuLaunchContext.ROTATION) {
            AnalyticsManager.trackDisplayMenu(longPressShow.menuLaunchContext)
        }

        // The show is assigned even when it is null; in that case the block below is skipped and
        // no menu appears.
        show = longPressShow.show

        show?.let { show ->
            val bookmarkManager = BookmarkManager(activity.applicationContext)

            // These two lookups have no null check, so the layout must contain both buttons.
            mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_replay_button).visibility = View.GONE
            mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_share_button).visibility = View.GONE

            mainView.findViewById<AppCompatTextView>(R.id.menu_heading)?.let { heading ->
                heading.text = show.name
            }

            context?.let {
                mainView.findViewById<AppCompatTextView>(R.id.menu_subtext)?.let { subtext ->
                    subtext.text = show.description
                }
            }

            mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_play_button)?.let { playButton ->
                playButton.visibility = View.VISIBLE
                playButton.setOnClickListener {
                    playShow(activity, show)
                    hideMenu()

                    // The label is read at click time, so analytics records whatever text the
                    // button shows then.
                    AnalyticsManager.trackDisplayedMenuItemClick(playButton.text.toString(), longPressShow.menuLaunchContext)
                }
            }

            // The server flag defaults to false and is then replaced by any local override for
            // this show id. For example, if isFavorite is true but the override says false, the
            // result is false.
            var isFavorite = show.isFavorite ?: false

            // Overrides come only from MyApplication; with any other Application class the server
            // flag is used.
            if (activity.application is MyApplication) {
                val app = activity.application as MyApplication
                val showOverrides = app.favoriteHelper.allShowOverrides.value
                showOverrides?.let { overrides ->
                    overrides[show.id]?.let { sonicShowStateOverride ->
                        sonicShowStateOverride.isFavorite?.let { favorite ->
                            isFavorite = favorite
                        }
                    }
                }
            }

            mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_watchlist_button)?.let { watchlistButton ->
                watchlistButton.isChecked = isFavorite
                if (isFavorite) {
                    watchlistButton.text = context?.getText(R.string.remove_show_from_my_stuff)
                    watchlistButton.icon = context?.getDrawable(R.drawable.ic_remove_from_watchlist)
                } else if (!isFavorite) {
                    watchlistButton.text = context?.getText(R.string.add_show_to_my_stuff)
                    watchlistButton.icon = context?.getDrawable(R.drawable.ic_add_to_watchlist)
                }
                // isFavorite is captured when the menu is built, so a tap sends its negation: if
                // it was false, the request carries isBookmarked = true.
                watchlistButton.setOnClickListener {
                    // Exploring users get the upsell modal, and the menu stays open.
                    if (isExploreForFree()) {
                        EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.PREMIUM_FEATURE))
                    } else {
                        hideMenu()

                        // The IP is copied just before the request so it uses the current
                        // requestingIp value.
                        bookmarkManager.requestingIp = requestingIp
                        bookmarkManager.manageRequest(BookmarkShowRequest(show.id, isBookmarked = !isFavorite), null, activity.applicationContext)

                        AnalyticsManager.trackDisplayedMenuItemClick(watchlistButton.text.toString(), longPressShow.menuLaunchContext)
                    }
                }
            }

            mainView.findViewById<CaseAdjustedMaterialButton>(R.id.menu_about_button)?.let { aboutButton ->
                aboutButton.text = context?.getText(R.string.about_the_show)
                aboutButton.setOnClickListener {
                    activity.goToShowDetail(show, show.id)
                    hideMenu()

                    AnalyticsManager.trackDisplayedMenuItemClick(aboutButton.text.toString(), longPressShow.menuLaunchContext)
                }
            }

            showMenu()
        }
    }

    /**
     * The visibility change is posted to the view's message queue, so it runs after the current
     * frame's work; a missing layout is logged.
     */
    private fun hideRootLayout(activity: AppCompatActivity) {
        activity.findViewById<View>(R.id.parent_layout)?.let { view ->
            view.post { view.visibility = View.GONE }
        } ?: run {
            Timber.e("layout R.id.parent_layout wasn't found")
        }
    }

    /**
     * Called from onResume and when playback can't find a video, so the root layout becomes
     * visible again.
     */
    internal fun displayRootLayout(activity: AppCompatActivity) {
        activity.findViewById<View>(R.id.parent_layout)?.let { view ->
            view.post { view.visibility = View.VISIBLE }
        } ?: run {
            Timber.e("layout R.id.parent_layout wasn't found")
        }
    }

    fun onResume(activity: AppCompatActivity) {
        displayRootLayout(activity)
    }

    internal fun playShow(activity: AppCompatActivity, show: SonicShow) {
        // Both view models are scoped to the activity, so each tap reuses the activity's existing
        // instances.
        val userViewModel = ViewModelProvider(activity).get(UserViewModel::class.java)
        val lastWatchedVideoViewModel = ViewModelProvider(activity).get(LastWatchedVideoViewModel::class.java)


        // The last-watched lookup runs once the user IP is known (null unless spoofed), once per
        // tap. It is keyed by the show's alternateId, not its id.
        userViewModel.userIp.observeOnce(activity) { vmIp: String? ->
            lastWatchedVideoViewModel.requestingIp = vmIp
            // Returns LiveData; the result arrives asynchronously in the observer below.
            val lastWatchedVideo = lastWatchedVideoViewModel.getLastWatchedVideoOfShow(show.alternateId)

            lastWatchedVideo.observe(activity, Observer { video ->
                if (video != null) {
                    val episodePrefix = activity.getString(R.string.episode_prefix_abbreviated)
                    val seasonPrefix = activity.getString(R.string.season_prefix_abbreviated)

                    // If there is no viewing history, playback starts from the beginning at
                    // position 0.
                    val position = video.viewingHistory?.position ?: 0L

                    // The show passed on comes from the video, not from the menu's show argument.
                    val data = VideoParameters.buildSonic(null, show = video.show, video = video, seasonAbbreviation = seasonPrefix, episodeAbbreviation = episodePrefix, skipToMilliSecond = position)
                    EventBus.getDefault().post(PlayVideoRequest(data))
                } else {
                    displayRootLayout(activity)
                    Toast.makeText(activity.applicationContext, R.string.video_playback_error, Toast.LENGTH_SHORT).show()
                }

                // Observers are removed after the first emission, so a later update doesn't start
                // playback a second time.
                lastWatchedVideo.removeObservers(activity)
            })
        }
    }

    companion object {
        /**
         * Bundle key for the parcelled show; it is used together with the MENU_SHOWING key.
         */
        const val SHOW_IN_MENU = "SHOW_IN_MENU"
    }
}
