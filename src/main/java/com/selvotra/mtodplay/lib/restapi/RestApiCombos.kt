/*
 * Combines several REST calls into single blocking results: a show's seasons sorted by order
 * number, continue-watching video assets sorted by how recently each was resumed, and subscription
 * plans kept per store. Each public method blocks its caller in runBlocking while it awaits the
 * deferred responses from the interface it is given, fills a local list and returns it. A
 * non-success response yields an empty list rather than null. The two plan methods share one
 * private helper and differ only in the predicate they pass.
 */
package com.selvotra.mtodplay.lib.restapi

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import com.selvotra.mtodplay.lib.restapi.interfaces.CrumbInterface
import com.selvotra.mtodplay.lib.restapi.interfaces.MTODInterface
import com.selvotra.mtodplay.lib.restapi.models.celery.videoassets.Item
import com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans.Data
import com.selvotra.mtodplay.lib.restapi.models.video.subcategories.Result
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection

/**
 * Class that encapsulates Restful API call combinations for retrieving a larger flow of resources.
 */
class RestApiCombos()
{
    private val TAG = this::class.java.simpleName

    //
    // GET multiple call combinations
    //

    /**
     * Attempt to retrieve the subcategories successfully in the correct order.
     */
    fun getOrderedSeasonsForShow(restApiServe: MTODInterface, showId: Int): List<Result>
    {
        var orderedSeasons = ArrayList<Result>()

        // runBlocking holds the calling thread until the await completes, so calling this from a
        // UI thread stalls that thread for the whole request.
        runBlocking {
            val deferredCall = restApiServe.getSubcategories(showId, 1, 99)
            val response = deferredCall.await()

            val data = response.body()
            if (response.isSuccessful && data != null)
            {
                if (data.data.result.isNotEmpty())
                {
                    // When results are present but totalItems is zero or less, nothing is added
                    // and the empty list is returned.
                    if (data.data.totalItems > 0)
                    {
                        // sortedBy is stable, so seasons with equal orderNumber keep the server's
                        // order; for example, order numbers 3, 1, 2 come back as 1, 2, 3.
                        val orderedResultSet = data.data.result.sortedBy { sort ->
                            sort.orderNumber
                        }
                        orderedSeasons.addAll(orderedResultSet)
                    }
                    else
                    {
                        Log.stderr("no seasons available for show %s".format(showId))
                    }
                }
                else
                {
                    Log.stderr("no seasons available for show %s".format(showId))
                }
            }
        }

        return orderedSeasons
    }

    /**
     * Attempt to retrieve all continue-watching video asset details in the correct order
     */
    fun getAllContinueWatching(crumbRestApi: CrumbInterface,
                               celery: CeleryInterface,
                               janRainUUID: String): List<Item>? {

        var orderedVideoAssets = ArrayList<Item>()

        runBlocking {
            val deferredAllResumePoints = crumbRestApi.getAllResumePoints(janRainUUID, 200)
            val responseCrumbResumePoints = deferredAllResumePoints.await()
            val crumbResumePoints = responseCrumbResumePoints.body()
            // A failed or bodiless resume-point response ends the block early, leaving the list
            // empty.
            if (!responseCrumbResumePoints.isSuccessful || crumbResumePoints == null) {
                return@runBlocking
            }
            val unorderedVideoAssets = crumbResumePoints.resumePoints

            val videoAssetIds = unorderedVideoAssets.map { it.videoId }

            val deferredCall = celery.getVideoAssets(videoAssetIds, 1, 200)
            val responseVideoAssetData = deferredCall.await()

            // Both checks must pass, so a success code other than 200 also returns an empty list.
            if (responseVideoAssetData.isSuccessful &&
                responseVideoAssetData.code() == HttpURLConnection.HTTP_OK) {

                responseVideoAssetData.body()?.items?.let { videoAssets ->

                    val assetsWithId = videoAssets
                        .filter { it.id != null }

                    // resume points, most recent first
                    val reverseChronologicalPoints = crumbResumePoints.resumePoints
                        .sortedBy { break_point -> break_point.timestamp }
                        .reversed()

                    // Each asset's sort key is the index of its matching resume point in the
                    // newest-first list. For timestamps A=10, B=30 and C=20, the list is B, C, A,
                    // so B gets 0, C gets 1 and A gets 2. An asset with no matching point makes
                    // find return null, and indexOf(null) gives -1, so such assets sort ahead of
                    // all others.
                    orderedVideoAssets.addAll(
                        assetsWithId
                            .sortedBy { videoAssetCelery -> // ordered by resume point recency
                                reverseChronologicalPoints.indexOf(
                                    reverseChronologicalPoints.find { it.videoId == videoAssetCelery.id })
                            }
                    )
                }
            }
        }

        return orderedVideoAssets
    }

    //
    // Get Subscription Plans
    //
    fun getAndroidSubscriptionPlans(restApiServe: MTODInterface): List<com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans.Data> {
        // A plan is kept only when its android_sku is neither null nor blank; the Amazon variant
        // applies the same test to amazon_sku.
        return getSubscriptionPlans(restApiServe) { subscription -> !subscription.android_sku.isNullOrBlank() }
    }
    fun getAmazonSubscriptionPlans(restApiServe: MTODInterface): List<com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans.Data> {
        return getSubscriptionPlans(restApiServe) { subscription -> !subscription.amazon_sku.isNullOrBlank() }
    }
    private fun getSubscriptionPlans(restApiServe: MTODInterface,
                                     filterPredicate: (com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans.Data) -> Boolean):
            List<com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans.Data> {

        val subscriptionList = ArrayList<com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans.Data>()

        runBlocking {
            val call = restApiServe.getPlans()
            val response = call.await()

            val body = response.body()
            if (response.isSuccessful && body != null) {
                val filteredByPlatform = body.data
                    .filter {
                        filterPredicate(it)
                    }

                for (plan in filteredByPlatform) {
                    Log.stdout("filtered plan: $plan")

                    // Charges without a pricing_amount are dropped, but the plan is still added
                    // even if this leaves its charge list empty.
                    val filteredCharges = plan.planCharge
                        .filter {
                            it.pricing_amount != null
                        }

                    Log.stdout("filtered charges: $filteredCharges")

                    // copy builds a new plan with only planCharge replaced, so the plan from the
                    // response body is not modified.
                    subscriptionList.add(plan.copy(planCharge = filteredCharges))
                }
            }
        }

        return subscriptionList
    }
}
