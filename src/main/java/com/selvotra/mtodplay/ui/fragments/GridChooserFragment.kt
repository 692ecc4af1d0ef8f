/*
 * Displays a grid of shows through a ShowsGridAdapter and keeps each item's bookmark state in step
 * with a list of bookmarked asset ids. The list is restored from saved state, reloaded from
 * BookmarkManager in a coroutine on every resume, and saved again in onSaveInstanceState. Changes
 * to single shows arrive as EventBus events between onStart and onStop.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.bookmarks.BookmarkManager
import com.selvotra.mtodplay.messages.BookmarkShowResponse
import com.selvotra.mtodplay.network.AsyncHandler
import com.selvotra.mtodplay.ui.adapters.ShowsGridAdapter
import com.selvotra.mtodplay.ui.extensions.maxedSmoothScrollToTop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Shows a grid of shows and keeps their bookmark state in sync with the stored bookmarks.
 */
open class GridChooserFragment protected constructor() : Fragment() {

    private val TAG = javaClass.simpleName
    private val BOOKMARKED_SHOWS_LIST = "BOOKMARKED_SHOWS_LIST"
    private val CATEGORY_NAME = "CATEGORY_NAME"


    /**
     * Holds asset ids as Ints. It is cleared and refilled as a whole, both when restoring and when
     * resuming.
     */
    protected val bookmarkedShowList = ArrayList<Int>()
    protected val showAdapter = ShowsGridAdapter()
    private lateinit var showRecyclerView: RecyclerView
    private lateinit var bookmarkManager: BookmarkManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.show_chooser_fragment, container, false)
        showRecyclerView = root.findViewById(R.id.show_recycler_view)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigned here, before onResume uses it to load the stored bookmarks.
        context?.let { bookmarkManager = BookmarkManager(it) }
        savedInstanceState?.let {
            if (it.containsKey(BOOKMARKED_SHOWS_LIST)) {
                it.getIntegerArrayList(BOOKMARKED_SHOWS_LIST)?.let { list ->
                    bookmarkedShowList.clear()
                    bookmarkedShowList.addAll(list)
                    bookmarkUpdate()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so bookmark events only reach this fragment while it
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun handleShowBookmarkUpdate(bookmarkShowResponse: BookmarkShowResponse) {
        showAdapter.updateBookmark(bookmarkShowResponse)
    }


    override fun onResume() {

        super.onResume()


        AsyncHandler.launchExceptionSafeCoroutine {
            bookmarkedShowList.clear()
            // Replaces the list with the stored bookmarks' asset ids, then pushes the new list to
            // the adapter.
            bookmarkManager.getAllBookmarkedShowsBlocking().map { it.asset_id.toInt() }.also {
                bookmarkedShowList.addAll(it)
            }
            bookmarkUpdate()

        }
    }

    protected fun bookmarkUpdate() {
        // The first call finds no adapter attached, so it seeds the adapter with initBookmarks and
        // attaches it on the UI thread, because this may run from the coroutine. Later calls only
        // call updateBookmarks.
        showRecyclerView.adapter?.run {
            showAdapter.updateBookmarks(bookmarkedShowList)
        } ?: run {
            showAdapter.initBookmarks(bookmarkedShowList)
            (activity)?.runOnUiThread { showRecyclerView.adapter = showAdapter }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onActivityCreated reads this back with getIntegerArrayList.
        outState.putSerializable(BOOKMARKED_SHOWS_LIST, bookmarkedShowList)
        super.onSaveInstanceState(outState)
    }

    fun scrollToTop() {
        // The scroll limit comes from an integer resource.
        showRecyclerView.maxedSmoothScrollToTop(
            resources.getInteger(R.integer.discover_grid_chooser_smooth_scroll_max)
        )
    }
}
