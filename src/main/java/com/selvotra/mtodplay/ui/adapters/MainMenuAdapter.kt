/*
 * Supplies the five top-level screens of a view pager in a fixed order: home, search, shows, saved
 * and settings. Each page fragment comes from its newInstance factory, and the saved pager state
 * drops the per-fragment states that the base class would restore.
 */
package com.selvotra.mtodplay.ui.adapters

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.selvotra.mtodplay.ui.fragments.HomeFragment
import com.selvotra.mtodplay.ui.fragments.SavedFragment
import com.selvotra.mtodplay.ui.fragments.SearchFragment
import com.selvotra.mtodplay.ui.fragments.SettingsFragment
import com.selvotra.mtodplay.ui.fragments.ShowsFragment

class MainMenuAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    val TAG : String = MainMenuAdapter::class.java.simpleName

    /**
     * Putting null under "states" keeps the base bundle but discards the saved fragment states, so
     * restored pages start fresh.
     */
    override fun saveState(): Parcelable? {
        var bundle:Bundle? = super.saveState() as Bundle?
        bundle?.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
        return bundle

    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment.newInstance()
            1 -> SearchFragment.newInstance()
            2 -> ShowsFragment.newInstance()
            3 -> SavedFragment.newInstance()
            4 -> SettingsFragment.newInstance()
            else -> Fragment()
        }
    }

    /**
     * Must match the positions handled in getItem; any position past 4 would get a blank Fragment.
     */
    override fun getCount(): Int = 5
}
