/*
 * Serves a list of fragment and title pairs to a ViewPager, and only the visible page is resumed.
 * getItemPosition looks up each fragment by identity in the current adapterFragmentTabs. If that
 * list is replaced and the pager refreshed, fragments no longer present are dropped and kept ones
 * move to their new index.
 */
package com.selvotra.mtodplay.ui.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ShowDetailAdapter(
    fm: FragmentManager,
    var adapterFragmentTabs: ArrayList<Pair<Fragment, String>>
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return adapterFragmentTabs[position].first
    }

    override fun getPageTitle(position: Int): CharSequence {
        return adapterFragmentTabs[position].second
    }

    override fun getCount(): Int {
        return adapterFragmentTabs.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // The === check means only the same instance matches. For a list [A, B], asking about B
        // returns 1; any other fragment returns POSITION_NONE.
        val position = adapterFragmentTabs.indexOfFirst { it.first === `object` }
        return if (position < 0) POSITION_NONE else position
    }

    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        if (bundle != null) {
            bundle.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
        }
        return bundle
    }
}
