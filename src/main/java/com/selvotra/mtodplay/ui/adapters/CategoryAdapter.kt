/*
 * Supplies one pager page per collection, choosing a live page for the collection whose alias is
 * "live-collections" (ignoring case) and a show chooser page for every other collection. The list
 * is set through setCollections and written into the saved state bundle. On restore the pages are
 * rebuilt from that saved list rather than from saved fragment states.
 */
package com.selvotra.mtodplay.ui.adapters

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.ui.fragments.LiveFragment
import com.selvotra.mtodplay.ui.fragments.ShowChooserFragment

class CategoryAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /*
     * Vars.
     */
    private val ALL_COLLECTIONS = "ALL_COLLECTIONS"
    private val allCollections = ArrayList<SonicCollection>()

    /*
     * Overrides.
     */
    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        bundle?.let {
            it.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
            // The ArrayList is written as a Serializable under ALL_COLLECTIONS, which restoreState
            // reads back.
            it.putSerializable(ALL_COLLECTIONS, allCollections)
        }
        return bundle
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        super.restoreState(state, loader)
        state?.let {
            val bundle = state as Bundle
            // A bundle without this key leaves the current list as it is.
            if (bundle.containsKey(ALL_COLLECTIONS)) {
                val collections =
                    bundle.getSerializable(ALL_COLLECTIONS) as List<SonicCollection>
                setCollections(collections)
            }
        }
    }

    /*
     * Functions.
     */
    fun setCollections(collections: List<SonicCollection>) {
        allCollections.clear()
        allCollections.addAll(collections)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return if (allCollections[position].alias.equals(
                "live-collections",
                true
            )
        ) {
            LiveFragment.newInstance(allCollections[position])
        } else {
            ShowChooserFragment.newInstance(allCollections[position])
        }
    }

    /**
     * Returns the index of the first collection whose alias matches exactly, which is
     * case-sensitive unlike getItem. When nothing matches it returns 0, so an unknown category
     * falls back to the first page.
     */
    fun getPositionOfCollection(category: String): Int {
        allCollections.forEach {
            if (it.alias == category) return allCollections.indexOf(it)
        }
        return 0
    }

    override fun getCount(): Int {
        return allCollections.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return allCollections[position].title
    }
}
