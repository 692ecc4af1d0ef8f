package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.network.RestApi
import retrofit2.Response

/**
 * Pages through the shows of one collection, every page fetched (no preset first page).
 */
class ShowCollectionPagingViewModel(application: Application,
                                    private val collectionAlias: String,
                                    requestingIp: String?) :
    PagingViewModel<JSONAPIDocument<SonicCollection>, SonicShow>(application, SonicInterface.defaultPageSize) {

    private val sonic: SonicInterface = RestApi.createSonic(application.applicationContext, requestingIp)

    private val mutableCollectionTitle = MutableLiveData<String>()
    private val mutableHasError = MutableLiveData<Boolean>()

    val collectionTitle: LiveData<String>
        get() = mutableCollectionTitle
    val hasError: LiveData<Boolean>
        get() = mutableHasError

    /**
     * Items without a show are dropped; a missing body gives an empty list.
     */
    override fun getResultList(response: Response<JSONAPIDocument<SonicCollection>>): List<SonicShow> =
        response.body()?.get()?.items?.mapNotNull { it.show } ?: emptyList()

    /**
     * Each answer posts the collection's title (its name when it has none); a failed one posts
     * hasError.
     */
    override suspend fun getPageAsync(pageIndex: Int): Response<JSONAPIDocument<SonicCollection>> =
        sonic.getCollection(collectionAlias, pageSize, pageIndex).also { response ->
            val collection = response.body()?.get()
            if (response.isSuccessful && collection != null) {
                mutableCollectionTitle.postValue(collection.title ?: collection.name)
            } else {
                mutableHasError.postValue(true)
            }
        }

    override fun getFirstPage(): List<SonicShow>? = null
}
