/*
 * Shows the season picker as an overlay grid and keeps it open across a rotation.
 * openSeasonSelectorMenu stores the ordered seasons and current position, builds the adapter,
 * scrolls to the current season and shows the menu. saveToBundle writes those values only while a
 * menu is open, and restoreUIState reads them back to reopen it. hideMenu clears the stored state,
 * so a closed menu leaves nothing to restore.
 */
package com.selvotra.mtodplay.ui.menus

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.databinding.SeasonSelectorMenuBinding
import com.selvotra.mtodplay.messages.DisplaySeasonSelectorMenu
import com.selvotra.mtodplay.messages.SeasonSelectorItemClicked
import com.selvotra.mtodplay.messages.SonicShowSeasonsWrapper
import com.selvotra.mtodplay.ui.adapters.SeasonSelectorAdapter
import com.selvotra.mtodplay.ui.menus.OverlayMenuHelper.Companion.MenuShowing

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class SeasonSelectorMenuHelper(context: Context, background: View,
                               private val seasonSelectorMenuBinding: SeasonSelectorMenuBinding
)
    : OverlayMenuHelper(context, background, seasonSelectorMenuBinding.root) {

    companion object {
        const val CURRENT_VIEW_PAGER_POSITION = "CURRENT_VIEW_PAGER_POSITION"
        const val SHOW_SEASONS_IN_MENU = "SHOW_SEASONS_IN_MENU"
    }

    /**
     * Non-null only while the menu is open; saveToBundle uses this to decide whether to write
     * anything.
     */
    private var showSeasons: List<Int>? = null
    private var currentViewPagerPosition = 0
    private lateinit var seasonSelectorAdapter: SeasonSelectorAdapter


    override fun restoreUIState(activity: AppCompatActivity, savedInstanceState: Bundle?): Boolean {
        // The int under this key is the MenuShowing ordinal written by saveToBundle, mapped back
        // through values().
        if (savedInstanceState?.containsKey("MENU_SHOWING") == true) {
            val showingMenu = savedInstanceState.getInt("MENU_SHOWING")
            if (MenuShowing.values()[showingMenu] == MenuShowing.SHOW_SEASONS) {
                // If the seasons wrapper is absent, this returns false without opening anything,
                // so the caller treats the state as not restored.
                val parcelable = savedInstanceState.getParcelable<SonicShowSeasonsWrapper>(
                    SHOW_SEASONS_IN_MENU
                ) ?: return false

                currentViewPagerPosition = savedInstanceState.getInt(CURRENT_VIEW_PAGER_POSITION)
                // Reopens with the ROTATION launch context; openSeasonSelectorMenu sets
                // showSeasons and the position again from this message.
                openSeasonSelectorMenu(
                    DisplaySeasonSelectorMenu(
                        ArrayList(parcelable.showSeasons),
                        currentViewPagerPosition,
                        DisplayMenuLaunchContext.ROTATION
                    )
                )
                return true
            }
        }

        return false
    }

    override fun saveToBundle(outState: Bundle) {
        // When the menu is closed nothing is written, so restoreUIState finds no MENU_SHOWING key
        // and returns false.
        showSeasons?.let {
            outState.putInt("MENU_SHOWING", MenuShowing.SHOW_SEASONS.ordinal)
            outState.putParcelable(SHOW_SEASONS_IN_MENU, SonicShowSeasonsWrapper(it))
            outState.putInt(CURRENT_VIEW_PAGER_POSITION, currentViewPagerPosition)
        }
    }

    fun openSeasonSelectorMenu(displaySeasonSelectorMenu: DisplaySeasonSelectorMenu) {
        showSeasons = displaySeasonSelectorMenu.orderedSeasons
        currentViewPagerPosition = displaySeasonSelectorMenu.currentViewPagerPosition

        // The adapter gets a mutable copy of the seasons; tapping a season posts
        // SeasonSelectorItemClicked with that season number and then closes the menu.
        showSeasons?.let { seasons ->
            seasonSelectorAdapter =
                SeasonSelectorAdapter(seasons.toMutableList(), currentViewPagerPosition) { seasonNo ->
                    EventBus.getDefault().post(SeasonSelectorItemClicked(seasonNo))
                    hideMenu()
                }

            mainView.apply {
                // The layout manager is cast to GridLayoutManager, so the list must be set up with
                // one; the offset is half the list height (600 px puts the current season 300 px
                // down), and is 0 if the list has not been laid out yet.
                seasonSelectorMenuBinding.showSeasonsRv.adapter = seasonSelectorAdapter
                (seasonSelectorMenuBinding.showSeasonsRv.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                    displaySeasonSelectorMenu.currentViewPagerPosition, seasonSelectorMenuBinding.showSeasonsRv.height.div(2)
                )
                // A click taken by the RecyclerView itself, rather than by a season item, also
                // closes the menu.
                seasonSelectorMenuBinding.showSeasonsRv.setOnClickListener {
                    hideMenu()
                }
            }

            showMenu()
        }
    }

    /**
     * State is reset before the views are hidden, so a later saveToBundle writes nothing.
     */
    override fun hideMenu() {
        showSeasons = null
        currentViewPagerPosition = 0

        super.hideMenu()
    }

    /**
     * The visibility change is posted to run after the current UI work; if parent_layout is
     * missing, only an error is logged.
     */
    private fun displayRootLayout(activity: AppCompatActivity) {
        activity.findViewById<View>(R.id.parent_layout)?.apply {
            post {
                this.visibility = View.VISIBLE
            }
        } ?: Timber.e("layout R.id.parent_layout wasn't found")
    }

    fun onResume(activity: AppCompatActivity) {
        // make the root layout visible again
        displayRootLayout(activity)
    }
}
