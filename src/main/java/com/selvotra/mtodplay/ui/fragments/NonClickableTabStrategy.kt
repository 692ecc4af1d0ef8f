/*
 * Configures each mediator tab so its view ignores clicks, leaving the tabs as indicators only.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal object NonClickableTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.view.isClickable = false
    }
}
