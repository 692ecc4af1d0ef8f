/*
 * BookmarkManager adds or removes server-side bookmarks for shows and videos. Requests arrive
 * through its EventBus subscribers or direct manageRequest calls. Each request runs in a coroutine
 * that calls bookmarkBlocking or unBookmarkBlocking, which make a blocking PUT or DELETE call
 * through one shared API client. The result is read as the resulting bookmarked state and compared
 * with the requested state to pick a toast. A BookmarkShowResponse or BookmarkVideoResponse event
 * is then posted. The toast field holds the last toast shown, so each new one replaces it.
 */
package com.selvotra.mtodplay.bookmarks

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.messages.BookmarkShowRequest
import com.selvotra.mtodplay.messages.BookmarkShowResponse
import com.selvotra.mtodplay.messages.BookmarkVideoRequest
import com.selvotra.mtodplay.messages.BookmarkVideoResponse
import com.selvotra.mtodplay.messages.UserBookmarkedShow
import com.selvotra.mtodplay.messages.UserBookmarkedVideo
import com.selvotra.mtodplay.network.RestApi

import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

@Suppress("unused")
class BookmarkManager(context: Context) {

    /**
     * The application context is kept, not the caller's, so the subscriber calls hold no Activity.
     */
    private val appContext = context.applicationContext


    /**
     * This is only read and written inside the main-looper runnable in showToast, so a new toast
     * can cancel the one before it.
     */
    private lateinit var toast: Toast

    // requestingIp is still null at construction time
    var requestingIp: String? = null
    /**
     * This one client is built at construction and serves every request this manager handles.
     */
    private val sonicApiServe: SonicInterface = RestApi.createSonic(context, requestingIp)

    /**
     * A show request wins if both are given. The return value is true only when the server PUT
     * succeeds. The analytics and UserBookmarked events fire before the call, whatever its
     * outcome.
     */
    private fun bookmarkBlocking(
        bookmarkShowRequest: BookmarkShowRequest? = null,
        bookmarkVideoRequest: BookmarkVideoRequest? = null
    ): Boolean {
        val showId = bookmarkShowRequest?.showId
        val videoId = bookmarkVideoRequest?.videoId

        Timber.i("SAVE: bookmarkBlocking showId = $showId videoId = $videoId")

        if (showId != null) {

            AnalyticsManager.trackBookmarkedShowChanged(true)
            EventBus.getDefault().post(UserBookmarkedShow())

            var result = false

            // runBlocking lets this non-suspending function wait for the suspend API call. It
            // blocks the thread it runs on until the response arrives.
            runBlocking {
                val response = sonicApiServe.putShowBookmark(showId)

                result = if (response.isSuccessful) {
                    true
                } else {
                    Timber.e("server error trying to bookmark showId = $showId")
                    false
                }
            }

            return result

        } else if (videoId != null) {

            AnalyticsManager.trackBookmarkedVideoChanged(
                true,
                bookmarkVideoRequest!!.analyticsId,
                bookmarkVideoRequest.videoName
            )

            EventBus.getDefault().post(UserBookmarkedVideo())

            var result = false

            runBlocking {
                val response = sonicApiServe.putVideoBookmark(videoId)
                result = if (response.isSuccessful) {
                    true
                } else {
                    Timber.e("server error trying to bookmark videoId = $videoId")
                    false
                }
            }

            return result

        } else {
            // When neither id is present, no call is made and the result reads as not bookmarked.
            return false
        }

    }

    /**
     * The result is inverted relative to bookmarkBlocking. It reports the bookmark state after the
     * call, so a successful DELETE gives false and a server error gives true (still bookmarked).
     */
    private fun unBookmarkBlocking(
        bookmarkShowRequest: BookmarkShowRequest? = null,
        bookmarkVideoRequest: BookmarkVideoRequest? = null
    ): Boolean {

        val showId = bookmarkShowRequest?.showId
        val videoId = bookmarkVideoRequest?.videoId

        if (showId != null) {

            AnalyticsManager.trackBookmarkedShowChanged(false)

            // This starts at true so that, until the server confirms the delete, the item counts
            // as still bookmarked.
            var result = true

            runBlocking {
                val response = sonicApiServe.deleteShowBookmark(showId)
                result = if (response.isSuccessful) {
                    false
                } else {
                    Timber.e("server error trying to unBookmark $showId")
                    true
                }
            }

            return result

        } else if (videoId != null) {

            AnalyticsManager.trackBookmarkedVideoChanged(
                false,
                bookmarkVideoRequest!!.analyticsId,
                bookmarkVideoRequest.videoName
            )

            var result = true

            runBlocking {
                val response = sonicApiServe.deleteVideoBookmark(videoId)
                result = if (response.isSuccessful) {
                    false
                } else {
                    Timber.e("server error trying to unBookmark $videoId")
                    true
                }
            }

            return result

        } else {
            // When neither id is present, no call is made and false is returned.
            return false
        }
    }

    /**
     * Requests are handled here wherever they are posted from; the app registers one manager.
     */
    @Subscribe
    fun handleBookmarkShowRequest(bookmarkShowRequest: BookmarkShowRequest) {
        manageRequest(bookmarkShowRequest, context = appContext)
    }

    @Subscribe
    fun handleBookmarkVideoRequest(bookmarkVideoRequest: BookmarkVideoRequest) {
        manageRequest(bookmarkVideoRequest = bookmarkVideoRequest, context = appContext)
    }

    /**
     * This convenience overload always shows toasts. It forwards to the four-argument version.
     */
    fun manageRequest(
        bookmarkShowRequest: BookmarkShowRequest? = null,
        bookmarkVideoRequest: BookmarkVideoRequest? = null,
        context: Context?
    ) = manageRequest(bookmarkShowRequest, bookmarkVideoRequest, true, context)

    /**
     * showToasts false keeps the outcome silent (the favourites onboarding toggles many shows).
     */
    fun manageRequest(
        bookmarkShowRequest: BookmarkShowRequest?,
        bookmarkVideoRequest: BookmarkVideoRequest?,
        showToasts: Boolean,
        context: Context?
    ) {

        // Show and video requests are independent. When both are passed, each gets its own
        // coroutine and its own response event.
        if (bookmarkShowRequest != null) {
            Timber.i("SAVE: manageRequest.bookmarkShowRequest.isBookmarked = ${bookmarkShowRequest.isBookmarked}")
            AsyncHandler.launchExceptionSafeCoroutine {
                val result = if (bookmarkShowRequest.isBookmarked) {
                    bookmarkBlocking(bookmarkShowRequest = bookmarkShowRequest)
                } else {
                    unBookmarkBlocking(bookmarkShowRequest = bookmarkShowRequest)
                }

                if (showToasts && context != null) {
                    // A mismatch means the server did not reach the requested state. For example,
                    // isBookmarked = false with a failed DELETE gives result = true, so the
                    // failure toast shows.
                    if (result != bookmarkShowRequest.isBookmarked) {
                        showToast(context, R.string.server_failure)
                    } else {
                        when (result) {
                            true -> showToast(context, R.string.added_to_my_stuff)
                            false -> showToast(context, R.string.removed_from_my_stuff)
                        }
                    }
                }

                // The response is posted whether or not a toast was shown. Its flag is the
                // resulting bookmarked state, not the success of the call.
                EventBus.getDefault().post(BookmarkShowResponse(bookmarkShowRequest.showId, result))
            }
        }

        if (bookmarkVideoRequest != null) {
            Timber.i("SAVE: manageRequest.bookmarkVideoRequest.isBookmarked = ${bookmarkVideoRequest.isBookmarked}")
            AsyncHandler.launchExceptionSafeCoroutine {
                val result = if (bookmarkVideoRequest.isBookmarked) {
                    bookmarkBlocking(bookmarkVideoRequest = bookmarkVideoRequest)
                } else {
                    unBookmarkBlocking(bookmarkVideoRequest = bookmarkVideoRequest)
                }

                // This uses the same mismatch rule as for shows, but with watchlist wording.
                if (showToasts && context != null) {
                    if (result != bookmarkVideoRequest.isBookmarked) {
                        showToast(context, R.string.server_failure)
                    } else {
                        when (result) {
                            true -> showToast(context, R.string.added_to_watchlist)
                            false -> showToast(context, R.string.removed_from_watchlist)
                        }
                    }
                }

                EventBus.getDefault()
                    .post(BookmarkVideoResponse(bookmarkVideoRequest.videoId, result))
            }
        }

    }

    private fun showToast(context: Context, stringResId: Int) {
        // Posting to the main looper means the toast is created and shown on the main thread,
        // whatever thread calls showToast.
        Handler(Looper.getMainLooper()).post {
            // Cancelling the earlier toast keeps rapid toggles from queuing a backlog of long
            // toasts.
            if (::toast.isInitialized) {
                toast.cancel()
            }
            toast = Toast.makeText(context, stringResId, Toast.LENGTH_LONG)
            toast.show()
        }
    }

}
