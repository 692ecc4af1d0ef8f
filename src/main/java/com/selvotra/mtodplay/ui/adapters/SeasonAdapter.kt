/*
 * Pages through a show's seasons, creating one EpisodeChooserFragment per page from showId and
 * that page's season number, titled with the season_name string. Page count comes from allSeasons,
 * while pages index orderedSeasons, a copy filled at construction. Only the current page's
 * fragment is resumed.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.fragments.EpisodeChooserFragment

class SeasonAdapter(fm: FragmentManager, val context: Context, val showId: String, val allSeasons: List<Int>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
	
	private val orderedSeasons: MutableList<Int> = mutableListOf<Int>()
	
	override fun saveState(): Parcelable? {
		val bundle: Bundle? = super.saveState() as Bundle?
		
		if (bundle != null)
			// Clears the saved per-page fragment states, so restored pages start without them
			// while the rest of the state is kept.
			bundle.putParcelableArray("states", null)
		
		return bundle
	}
	
	init {
		orderedSeasons.addAll(allSeasons)
	}
	
	override fun getItem(position: Int): Fragment {
		return EpisodeChooserFragment.newInstance(showId, orderedSeasons[position])
	}
	
	override fun getCount(): Int {
		return allSeasons.size
	}
	
	override fun getPageTitle(position: Int): CharSequence? {
		return context.resources.getString(R.string.season_name, orderedSeasons[position])
	}
}
