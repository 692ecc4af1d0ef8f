/*
 * Builds the featured carousel when the config response arrives. It copies hero items into the
 * shared dataList up to the configured maximum, then wires a looping pager and a page indicator
 * pager, both reading from that list. The looping pager's scroll callbacks drive the indicator
 * position, analytics tracking and the fragment's auto-slide: any movement stops auto-slide, and
 * coming to rest restarts it. Finally a TabLayout is attached to the indicator pager, with tabs
 * that ignore clicks.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodConfigResponse
import com.selvotra.mtodplay.ui.adapters.FeaturedItemAdapter
import com.selvotra.mtodplay.ui.adapters.PageIndicatorAdapter
import com.selvotra.mtodplay.ui.widgets.ZoomOutPageTransformer
import timber.log.Timber

/**
 * dataList is appended to and never cleared, so items already in it count toward the maximum. A
 * null items list leaves dataList as it was.
 */
internal class FeaturedAssetObserver(
        private val items: List<SonicCollectionItem>?,
        private val dataList: MutableList<SonicCollectionItem>,
        private val fragment: HomeFragment,
        private val sonicCollection: SonicCollection?
) : Observer<SonicMtodConfigResponse> {
    override fun onChanged(response: SonicMtodConfigResponse) {
        if (items != null) {
            for (item in items) {
                // Make sure we don't add more Items than specified in the config file
                if (dataList.size < response.android!!.maximumHeroItems) {
                    dataList.add(item)
                } else {
                    break
                }
            }
        }

        fragment.loopingAdapter = FeaturedItemAdapter(dataList)
        Timber.d("INSTRUMENTED_TEST: there are ${dataList.size} flipper items")
        fragment.loopingViewPager!!.adapter = fragment.loopingAdapter
        fragment.loopingViewPager!!.clipToPadding = false
        fragment.loopingViewPager!!.clipChildren = false

        fragment.loopingViewPager!!.setPageTransformer(ZoomOutPageTransformer())

        AnalyticsManager.setCurrentFlipperIndex(0)
        // The pager starts at the adapter's firstElementPosition rather than 0, while analytics
        // and the indicator both start at index 0.
        fragment.loopingViewPager!!.setCurrentItem(fragment.loopingAdapter!!.firstElementPosition, false)

        fragment.loopingViewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                // Only acts once scrolling settles. With an empty dataList the modulo below
                // divides by zero and throws, so this branch needs at least one item.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The looping pager repeats the items, so its position is mapped back into dataList
                    fragment.pageIndicatorViewPager!!.setCurrentItem(
                        fragment.loopingViewPager!!.currentItem % dataList.size, false)
                    fragment.startAutoSlideHandler()
                    // Example: with 4 items and currentItem 10, the indicator, the analytics index
                    // and the tracked item all use index 2.
                    val currentPosition = fragment.loopingViewPager!!.currentItem % dataList.size
                    Timber.d("INSTRUMENTED_TEST: call trackFeaturedVideoCarouselPositionChange $currentPosition")
                    AnalyticsManager.trackFeaturedVideoCarouselPositionChange(
                        currentPosition,
                        dataList[fragment.loopingViewPager!!.currentItem % dataList.size]
                    )
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // This fires on every scroll frame, including animated auto-slide moves, so
                // auto-slide pauses during any movement and is restarted from the idle branch
                // above.
                fragment.stopAutoSlideHandler()
            }
        })
        // The indicator pager gets its own adapter over the same dataList, so its positions match
        // data indices one to one.
        fragment.pageIndicatorAdapter = PageIndicatorAdapter(dataList)
        fragment.pageIndicatorViewPager!!.adapter = fragment.pageIndicatorAdapter
        fragment.pageIndicatorViewPager!!.clipToPadding = false
        fragment.pageIndicatorViewPager!!.clipChildren = false
        fragment.pageIndicatorViewPager!!.setCurrentItem(0, false)

        // A null fragment view throws NullPointerException from the !!, and so can a missing tab
        // layout once the mediator uses it; either is caught and logged instead of crashing.
        try {
            val tl = fragment.view!!.findViewById<TabLayout>(
                R.id.auto_slide_tab_layout
            )
            TabLayoutMediator(tl, fragment.pageIndicatorViewPager!!, NonClickableTabStrategy).attach()
        } catch (e: NullPointerException) {
            Timber.e("NullPointerException on TabLayoutMediator.attach() method: $e")
        }
    }
}
