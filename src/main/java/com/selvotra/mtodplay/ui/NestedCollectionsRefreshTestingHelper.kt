/*
 * Changes the home page's collection list in place to imitate different server responses while
 * testing refreshes. One call to testCases can empty the list, cut it to a single entry or append
 * a repeated collection, and, only while isRefreshing is set, can reorder, drop or duplicate whole
 * collections and the items inside each one. Every switch that picks a case is private and starts
 * false or -1, so nothing in this class turns a case on. Of the public fields, testCases reads
 * only isRefreshing. Most switches turn themselves off after they fire, which makes each one apply
 * to a single refresh.
 */
package com.selvotra.mtodplay.ui

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import timber.log.Timber

class NestedCollectionsRefreshTestingHelper {

    var testingEnabled = false

    private var testInitPageItemsEmpty = false
    private var testInitPageItemsNoHorizontalOnlyVertical = false
    private var testInitPageItemsVerticalAsLongPagingList = false
    private var testRefreshPageItemsCleared = false
    /**
     * A value of -1 means off; an index of 0 or more picks the page entry to act on once.
     */
    private var testRefreshPageItemsIndexToRemove = -1
    private var testRefreshPageItemsIndexToDuplicate = -1
    private var testRefreshPageItemsReversed = false
    private var testRefreshPlaylistsReversed = false
    private var testRefreshPlaylistsItemIndexToRemove = -1
    private var testRefreshPlaylistsItemIndexToDuplicate = -1

    var isRefreshing = false
    var testForceRefreshWorkaroundIgnoreFirstOnresume = false

    /**
     * The cases run in a fixed order, so each later case sees the list as the earlier ones left
     * it. For example, if reversal and removal at index 0 are both set during a refresh, the entry
     * removed is the one that was last before the reversal.
     */
    fun testCases(homeSonicCollections: MutableList<SonicCollection>) {

        Timber.i("EXPIRE: TEST: testCases(homeSonicCollections)")

        if (testInitPageItemsEmpty) {
            Timber.i("EXPIRE: TEST: test_init__page_items__empty")
            homeSonicCollections.clear()
            testInitPageItemsEmpty = false
        }

        if (testInitPageItemsNoHorizontalOnlyVertical) {
            Timber.i("EXPIRE: TEST: test_init__page_items__no_horizontal_only_vertical")
            if (homeSonicCollections.isNotEmpty()) {
                // Keeps only the entry at index 2, the third collection, as the single page item.
                // This switch is never reset here, so it applies on every call.
                val newJustOne = homeSonicCollections[2]
                homeSonicCollections.clear()
                homeSonicCollections.add(newJustOne)
            }
        }

        if (testInitPageItemsVerticalAsLongPagingList) {
            Timber.i("EXPIRE: TEST: test_init__page_items__vertical_as_long_paging_list")
            if (homeSonicCollections.isNotEmpty()) {
                // Appends a second reference to the first collection with this alias, so the same
                // collection object appears twice, once more at the end of the list.
                homeSonicCollections.firstOrNull { it.alias == "carousel-best-of-motor-trend" }
                    ?.let { bestOfMotorTrend ->

                    homeSonicCollections.add(bestOfMotorTrend)

                }
            }
        }

        if (isRefreshing) {

            if (testRefreshPageItemsCleared) {
                Timber.i("EXPIRE: TEST: test_refresh__page_items__cleared")
                homeSonicCollections.clear()
                testRefreshPageItemsCleared = false
            }

            // The reorder, remove and duplicate cases below need at least one entry. This check
            // also skips them when the clear case has just emptied the list.
            if (homeSonicCollections.isNotEmpty()) {

                if (testRefreshPageItemsReversed) {
                    Timber.i("EXPIRE: TEST: test_refresh__page_items__reversed")
                    homeSonicCollections.reverse()
                    testRefreshPageItemsReversed = false
                }

                if (testRefreshPageItemsIndexToRemove >= 0) {
                    if (homeSonicCollections.size > testRefreshPageItemsIndexToRemove) {
                        Timber.i("EXPIRE: TEST: test_refresh__page_items__index_to_remove")
                        homeSonicCollections.removeAt(testRefreshPageItemsIndexToRemove)
                    }
                    else {
                        // An index past the end falls back to dropping the last entry: with 3
                        // entries and index 5, the entry at index 2 is removed.
                        homeSonicCollections.removeAt(homeSonicCollections.size - 1)
                    }
                    testRefreshPageItemsIndexToRemove = -1
                }

                if (testRefreshPageItemsIndexToDuplicate >= 0) {
                    if (homeSonicCollections.size > testRefreshPageItemsIndexToDuplicate) {
                        Timber.i("EXPIRE: TEST: test_refresh__page_items__index_to_duplicate")
                        // Inserting the entry at its own index pushes the original one place
                        // right, so index 1 in [A, B, C] gives [A, B, B, C].
                        homeSonicCollections.add(
                            testRefreshPageItemsIndexToDuplicate,
                            homeSonicCollections[testRefreshPageItemsIndexToDuplicate]
                        )
                        // The switch is reset only when the index fits, so an index past the end
                        // stays set and is tried again on a later, longer list.
                        testRefreshPageItemsIndexToDuplicate = -1
                    }
                }

                if (testRefreshPlaylistsReversed) {
                    Timber.i("EXPIRE: TEST: test_refresh__playlists__reversed")
                    homeSonicCollections.forEach {
                        val sonicCollectionItemsMutable =
                            it.items as? MutableList<SonicCollectionItem>
                        // A collection whose items are null is skipped.
                        sonicCollectionItemsMutable?.reverse()
                    }
                    testRefreshPlaylistsReversed = false
                }

                if (testRefreshPlaylistsItemIndexToRemove >= 0) {
                    Timber.i("EXPIRE: TEST: test_refresh__playlists__item_index_to_remove")
                    homeSonicCollections.forEach {
                        val sonicCollectionItemsMutable =
                            it.items as? MutableList<SonicCollectionItem>
                        sonicCollectionItemsMutable?.let {
                            // Each collection is trimmed on its own, and any collection with no
                            // item at this index is left as it is.
                            if (sonicCollectionItemsMutable.size > testRefreshPlaylistsItemIndexToRemove) {
                                sonicCollectionItemsMutable.removeAt(testRefreshPlaylistsItemIndexToRemove)
                            }
                        }
                    }
                    // Unlike the page-level removal, an index past the end does not fall back to
                    // the last item.
                    testRefreshPlaylistsItemIndexToRemove = -1
                }

                if (testRefreshPlaylistsItemIndexToDuplicate >= 0) {
                    Timber.i("EXPIRE: TEST: test_refresh__playlists__item_index_to_duplicate")
                    homeSonicCollections.forEach {
                        val sonicCollectionItemsMutable =
                            it.items as? MutableList<SonicCollectionItem>
                        sonicCollectionItemsMutable?.let {
                            // Same insert-at-own-index duplication as at page level, applied
                            // inside every collection that is long enough.
                            if (sonicCollectionItemsMutable.size > testRefreshPlaylistsItemIndexToDuplicate) {
                                sonicCollectionItemsMutable.add(
                                    testRefreshPlaylistsItemIndexToDuplicate,
                                    sonicCollectionItemsMutable[testRefreshPlaylistsItemIndexToDuplicate]
                                )
                            }
                        }
                    }
                    testRefreshPlaylistsItemIndexToDuplicate = -1
                }
            }
        }
    }
}
