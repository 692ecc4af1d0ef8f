package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicRoute

/**
 * Splits the route's collections into header slots by alias and everything else, then hands each
 * to the fragment.
 */
internal class LoadDataRouteObserver(private val loadDataObserver: LoadDataObserver) : Observer<SonicRoute?> {
    override fun onChanged(route: SonicRoute?) {
        // A null route, page or item list changes nothing, including a running refresh spinner.
        if (route?.page?.items != null) {
            // Create variables for collection aliases to be converted to header objects
            var featureVideoCollection: SonicCollection? = null
            var svodFeatureVideoCollection: SonicCollection? = null
            var popularShowCollection: SonicCollection? = null
            // Create a list to hold all collections that will appear below header objects
            val collectionsBelowHeader = ArrayList<SonicCollection>()
            // Create a list of all items on the home page and separate out any 'collection' items
            val homePageCollections = ArrayList<SonicCollection>()
            val allCollections = ArrayList(route.page!!.items)
            val collectionsToAdd = ArrayList<SonicCollection>()
            for (item in allCollections) {
                val collection = item.collection
                // Page items without a collection are dropped.
                if (collection != null) {
                    collectionsToAdd += collection
                }
            }
            homePageCollections += collectionsToAdd

            // Test cases see every collection before the header ones are split out.
            if (loadDataObserver.fragment.testingHelper.testingEnabled) {
                loadDataObserver.fragment.testingHelper.testCases(homePageCollections)
            }

            // Pick out the header collections by alias; all others go below the header
            for (item in homePageCollections) {
                // When two aliases fill the same slot, the later one in page order wins.
                when (item.alias) {
                    "mobile-svod-phone-featured" -> featureVideoCollection = item
                    "mobile-avod-phone-featured" -> featureVideoCollection = item
                    "svod-flipper-homepage" -> svodFeatureVideoCollection = item
                    "avod-flipper-homepage" -> svodFeatureVideoCollection = item
                    "carousel-popular-shows" -> popularShowCollection = item
                    else -> collectionsBelowHeader.add(item)
                }
            }

            // Tablets show the flipper collection, phones the featured collection
            val context = loadDataObserver.fragment.context
            // Without a context the featured asset is skipped, but popular shows and the list
            // below still load.
            if (context != null) {
                if (Utils.isTablet(context)) {
                    loadDataObserver.fragment.initFeaturedAsset(svodFeatureVideoCollection)
                } else {
                    loadDataObserver.fragment.initFeaturedAsset(featureVideoCollection)
                }
            }

            /**
             * Populates the RecyclerView of Popular Shows
             */
            loadDataObserver.fragment.initPopularShows(popularShowCollection)

            /**
             * Populates the RecyclerView on the Home page
             */
            loadDataObserver.fragment.collectionListHelper!!.createMyPlaylists(collectionsBelowHeader)

            // Stop swipe to refresh animation if it's running
            loadDataObserver.fragment.swipeRefresh!!.isRefreshing = false

            loadDataObserver.fragment.testingHelper.isRefreshing = false
        }
    }

}
