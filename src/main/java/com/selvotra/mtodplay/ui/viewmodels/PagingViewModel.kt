package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.selvotra.mtodplay.network.MTODDataSource

import retrofit2.Response

abstract class PagingViewModel<W, R : Any>(application: Application,
                                     val pageSize: Int = 20, val pageLimit: Int = 0) :
    AndroidViewModel(application) {

    //builds paged list
    private lateinit var liveData: LiveData<PagedList<R>>
    private lateinit var mutableHasZeroItems: MutableLiveData<Boolean>

    val hasZeroItems: LiveData<Boolean>
        get() = mutableHasZeroItems

    init {
        mutableHasZeroItems = MutableLiveData()
        // Starts as false so observers do not report an empty list before the first load finishes.
        mutableHasZeroItems.postValue(false)
        reinit()
    }

    private fun reinit() {
        // A page size below 1 is replaced with 20.
        val pageSize = if (pageSize < 1) 20 else pageSize
        val config = PagedList.Config.Builder().setPageSize(pageSize)
            .setEnablePlaceholders(true)
            .build()

        // This replaces liveData, so callers must read list again after reinit to see the new
        // list.
        liveData = initializedPagedListBuilder(config).build()
    }

    abstract suspend fun getPageAsync(pageIndex: Int): Response<W>
    /**
     * Method in which child class returns list of results
     * Wrapped around calling getPageAsync for paging library to manage
     */
    abstract fun getResultList(response: Response<W>): List<R>?
    abstract fun getFirstPage(): List<R>?

    val list: LiveData<PagedList<R>>
        get() = liveData


    /**
     * Builds data source for paging library, generic DataSource that calls getPageAsync
     */
    private fun getDataSource(): DataSource<Int, R> {
        // Each data source from the factory gets its own counter.
        var lastPageFetched = 0
        return object : MTODDataSource<W, R>(getFirstPage()) {
            override fun getListFromResponse(response: Response<W>): List<R>? {
                // A pageLimit below 1 means no limit; otherwise page indexes up to and including
                // pageLimit return results, e.g. with a limit of 3, index 4 yields an empty list.
                return if (pageLimit < 1 || lastPageFetched <= pageLimit)
                    this@PagingViewModel.getResultList(response)
                else
                    emptyList()
            }

            override suspend fun getResponseAsync(pageIndex: Int): Response<W> {
                // Recorded before the request so that getListFromResponse checks the most recently
                // requested index.
                lastPageFetched = pageIndex
                return this@PagingViewModel.getPageAsync(pageIndex)
            }
        }
    }

    private fun initializedPagedListBuilder(config: PagedList.Config):
            LivePagedListBuilder<Int, R> {

        val dataSourceFactory = object : DataSource.Factory<Int, R>() {
            override fun create(): DataSource<Int, R> {
                return getDataSource()
            }
        }

        val pagedListBuilder = LivePagedListBuilder<Int, R>(
            dataSourceFactory,
            config).setBoundaryCallback(object : PagedList.BoundaryCallback<R>() {
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                // Cleared again by onItemAtFrontLoaded when a later list has items.
                mutableHasZeroItems.postValue(true)
            }

            override fun onItemAtFrontLoaded(itemAtFront: R) {
                super.onItemAtFrontLoaded(itemAtFront)
                mutableHasZeroItems.postValue(false)
            }
        }
        )

        return pagedListBuilder
    }


    /**
     * Call whenever parameters used to generate paged list are changed
     */
    fun replaceSubscription(lifecycleOwner: LifecycleOwner) {
        //disconnect old observers to scrap old data
        liveData.removeObservers(lifecycleOwner)
        //build new list with new parameters
        reinit()
    }
}
