/*
 * Feeds Android paging from numbered server pages, letting a caller-supplied list stand in for
 * page 1 so that fetching resumes at page 2. Subclasses supply the network call and the extraction
 * of items from its response. Loads only run forward.
 */
package com.selvotra.mtodplay.network

import androidx.paging.PageKeyedDataSource

import com.selvotra.mtodplay.lib.AsyncHandler

import retrofit2.Response

import timber.log.Timber

/**
 * Wrapper around a paging data source that allows for a single non-paged base page to exist
 */

abstract class MTODDataSource<W, R>(private val firstPage: List<R>?) : PageKeyedDataSource<Int, R>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, R>) {
        when {
            firstPage.isNullOrEmpty() -> AsyncHandler.launchExceptionSafeCoroutine {
                val response: Response<W> = getResponseAsync(1)

                if (response.isSuccessful) {
                    val items = getListFromResponse(response)

                    // The next key is fixed at 2, even if page 1 came back empty.
                    callback.onResult(items.orEmpty(), null, 2)
                } else {
                    Timber.e("failed to load initial data")
                }
            }
            else -> callback.onResult(firstPage, null, 2)
        }
    }

    /**
     * Page 3 with items gives 4; an empty or null page gives null, which ends paging.
     */
    private fun getNextPage(results: List<R>?, thisKey: Int): Int? {
        return if (results.isNullOrEmpty()) null else thisKey + 1
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, R>) {
        AsyncHandler.launchExceptionSafeCoroutine {
            val key = params.key
            val response: Response<W> = getResponseAsync(key)

            if (response.isSuccessful) {
                val items = getListFromResponse(response)
                callback.onResult(items.orEmpty(), getNextPage(items, key))
            } else {
                Timber.e("failed to load page ${params.key} of data")
            }
        }
    }

    /**
     * Empty because every initial load reports a null previous key, so paging has nothing before
     * page 1.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, R>) {}

    abstract suspend fun getResponseAsync(pageIndex: Int): Response<W>

    abstract fun getListFromResponse(response: Response<W>): List<R>?
}
