/*
 * Message with ordered season values and the current pager position; the launch context defaults
 * to a menu button click.
 */
package com.selvotra.mtodplay.messages

import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext

import java.util.ArrayList

class DisplaySeasonSelectorMenu(val orderedSeasons: ArrayList<Int>,
                                val currentViewPagerPosition: Int,
                                val menuLaunchContext: DisplayMenuLaunchContext = DisplayMenuLaunchContext.MENU_BUTTON_CLICK)
