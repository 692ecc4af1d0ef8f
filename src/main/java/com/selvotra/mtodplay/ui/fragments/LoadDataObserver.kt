/*
 * Loads the home page for a new requesting IP. It stores the IP on the fragment's home view model
 * and builds a CollectionListHelper over the vertical list when the application is MyApplication.
 * It then observes the home route and hands each result to LoadDataRouteObserver, which fills in
 * the page.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.CollectionListHelper
import com.selvotra.mtodplay.ui.widgets.ViewPortHeightRecyclerView

internal class LoadDataObserver(
        val fragment: HomeFragment,
        private val activity: FragmentActivity
    ): Observer<String> {
    override fun onChanged(requestingIp: String?) {
        fragment.homeViewModel.requestingIp = requestingIp
        val application = activity.application
        // If the application is another type, collectionListHelper keeps whatever value it had
        // before.
        if (application is MyApplication) {
            fragment.collectionListHelper =
                CollectionListHelper(
                    requestingIp,
                    fragment,
                    fragment.homeViewModel,
                    application.favoriteHelper.allVideoOverrides,
                    application.favoriteHelper.allShowOverrides,
                    activity.getApplication(),
                    fragment.rootView!!.findViewById<ViewPortHeightRecyclerView>(R.id.vertical_rv)
                )
        }
        // Each IP change adds another observer tied to the view lifecycle. The user's free-user
        // flag is passed to getHome.
        fragment
            .homeViewModel.getHome(fragment.userViewModel!!.isFreeUser()).observe(
                fragment.viewLifecycleOwner, LoadDataRouteObserver(this)

            )
    }
}
