/*
 * Builds the navigation action from the video screen to the show detail screen, carrying the show
 * ID in its argument bundle, with -1 when none is given.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.R

class VideoFragmentDirections private constructor() {
    /**
     * As a data class, two actions with the same showId compare equal.
     */
    private data class ActionVideoFragmentToShowDetailFragment(val showId: Int = -1) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("showId", this.showId)
            return result
        }

        override fun getActionId(): Int = R.id.action_videoFragment_to_showDetailFragment
    }

    companion object {
        fun actionVideoFragmentToShowDetailFragment(showId: Int = -1): NavDirections = ActionVideoFragmentToShowDetailFragment(showId)
    }
}
