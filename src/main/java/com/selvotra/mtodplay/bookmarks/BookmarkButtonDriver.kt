/*
 * Keeps a set of bookmark toggle buttons in step with one bookmark state and turns their clicks
 * into bus events. When the feature is available, a click posts a request for the opposite of the
 * current state. The request goes to the show, the video or both, depending on which ids were
 * given. Otherwise a click posts an upsell modal event. Clicks never change the state here, so the
 * caller must report the outcome through updateBookmarkState, which then redraws every button.
 */
package com.selvotra.mtodplay.bookmarks

import android.widget.ToggleButton
import com.selvotra.mtodplay.messages.BookmarkShowRequest
import com.selvotra.mtodplay.messages.BookmarkVideoRequest
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class BookmarkButtonDriver(
    val showId: String? = null,
    val videoId: String? = null,
    val analyticsId: String? = null,
    val videoName: String? = null,
    val bookmarkButtons: List<ToggleButton>,
    val initialState: BookmarkState = BookmarkState.UNKNOWN,
    val isFeatureAvailable: Boolean = true
) {
    /**
     * Only updateBookmarkState changes this after construction, so until it is called each click
     * asks for the same change again.
     */
    private var bookmarkState : BookmarkState = initialState

    init {
        for (bookmarkButton in bookmarkButtons) {
            if (isFeatureAvailable) {
                bookmarkButton.setOnClickListener {
                    // Example: BOOKMARKED gives false, so the requests ask to remove the bookmark;
                    // UNKNOWN gives null and nothing is posted.
                    val newBookmarked =
                        when (bookmarkState) {
                            BookmarkState.BOOKMARKED -> false
                            BookmarkState.NOT_BOOKMARKED -> true
                            else -> null
                        }
                    if (newBookmarked != null) {
                        showId?.let { showId ->
                            EventBus.getDefault().post(BookmarkShowRequest(
                                showId = showId,
                                isBookmarked = newBookmarked
                            ))
                        }
                        videoId?.let { videoId ->
                            EventBus.getDefault().post(BookmarkVideoRequest(
                                videoId = videoId,
                                analyticsId = analyticsId,
                                videoName = videoName,
                                isBookmarked = newBookmarked
                            ))
                        }
                    }
                    if (newBookmarked == null) {
                        Timber.e("SAVE: $videoId / $showId shouldn't be possible to click bookmark button when state is unknown")
                    }
                }
            } else {
                bookmarkButton.setOnClickListener {
                    // ToggleButton flips its checked state before the listener runs, so flipping
                    // it back leaves the button looking unchanged.
                    bookmarkButton.isChecked = !bookmarkButton.isChecked
                    EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.PREMIUM_FEATURE))
                }
            }
        }
        // Runs after the listeners are attached so the buttons show initialState at once; UNKNOWN
        // leaves them disabled.
        updateBookmarkButtons()
    }

    fun updateBookmarkState(isBookmarked: Boolean) {
        bookmarkState = if (isBookmarked) BookmarkState.BOOKMARKED else BookmarkState.NOT_BOOKMARKED
        updateBookmarkButtons()
    }

    private fun updateBookmarkButtons() {
        for (bookmarkButton in bookmarkButtons) {
            when (bookmarkState) {
                BookmarkState.UNKNOWN -> {
                    // The checked state is left as it was; only clicks are blocked.
                    bookmarkButton.isEnabled = false
                }
                BookmarkState.BOOKMARKED -> {
                    bookmarkButton.isEnabled = true
                    bookmarkButton.isChecked = true
                }
                BookmarkState.NOT_BOOKMARKED -> {
                    bookmarkButton.isEnabled = true
                    bookmarkButton.isChecked = false
                }
            }
        }
    }
}
