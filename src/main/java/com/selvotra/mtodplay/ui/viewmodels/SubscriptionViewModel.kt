/*
 * Exposes subscription data to the UI as LiveData, merging a REST backend (price plans, user
 * subscriptions, subscribe calls) with the Play Billing client wrapped by BillingCore. Most
 * getters lazily create their LiveData on first call, start one async fetch that posts into it,
 * and return the same object on later calls; a few replace the LiveData instead, so earlier
 * observers stop receiving updates. Billing work needs purchasesUpdatedListener set first, then
 * connectToBilling(), whose ClientState arrives through billingSetup. The status checks
 * (hadPreviousSubscriptions, isOnHold, isPaused) read the last loaded subscription list
 * synchronously and let override flags in shared preferences take precedence.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.github.jasminb.jsonapi.models.errors.Errors
import com.selvotra.mtodplay.api.APIConstants
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPricePlan
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicProduct
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicSubscription
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.SubscribeRequest
import com.selvotra.mtodplay.billing.BillingCore
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import com.selvotra.mtodplay.save.SharedPrefsHandler
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Response
import timber.log.Timber

class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Maps backend error codes to typed failures; UNKNOWN doubles as the "no recognised error"
         * value, including on a successful subscribe.
         */
        enum class SubscriptionError(val errorSt: String) {
            TOKEN_ALREADY_USED("payment.iap.duplicate.token"),
            INVALID_PAYLOAD("invalid.payload"),
            PAYMENT_CANCELLED("payment.canceled"),
            PAYMENT_REFUSED("payment.refused"),
            PAYMENT_UNKNOWN_ERROR("payment.unknown.error"),
            UNKNOWN("");

            companion object {
                /**
                 * Linear scan over every constant comparing exact, case-sensitive codes; any code
                 * that matches none falls through to UNKNOWN.
                 */
                fun getErrorFromString(name: String): SubscriptionError {
                    for (error in SubscriptionError.values()) {
                        if (error.errorSt == name) {
                            return error
                        }
                    }

                    return UNKNOWN
                }
            }
        }

        /**
         * Posted with every subscribe result; hint comes from the "hint" entry of the error's meta
         * and is null when absent.
         */
        data class SubscriptionErrorDetail(
            val errorType: SubscriptionError,
            val details: String,
            val hint: String? = null
        )
    }

    /**
     * Read only when sonicRestApi is first built, so it must be assigned before any backend call;
     * later changes have no effect on the cached client.
     */
    var requestingIp: String? = null

    private val sonicRestApi: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, requestingIp)
    }

    private val sharedPrefsHandler: SharedPrefsHandler by lazy { SharedPrefsHandler(application.applicationContext) }

    private lateinit var allSonicSubscriptionPlans: MutableLiveData<Collection<SonicPricePlan>>
    private lateinit var allGoogleSubscriptions: MutableLiveData<List<SkuDetails>>
    private lateinit var userSonicSubscriptions: MutableLiveData<List<SonicSubscription>>

    private lateinit var subscriptionRenewalDate: MutableLiveData<String>
    private lateinit var subscriptionPriceDetails: MutableLiveData<String>

    private lateinit var userSubscription: MutableLiveData<Pair<SonicSubscription?, SubscriptionErrorDetail>>

    /**
     * Lazy, and its constructor reads purchasesUpdatedListener, so that lateinit must be assigned
     * before any billing method is used or the first access throws.
     */
    private val billing: BillingCore by lazy {
        BillingCore(
            application.applicationContext,
            billingSetup,
            purchasesUpdatedListener
        )
    }
    lateinit var purchasesUpdatedListener: PurchasesUpdatedListener
    private lateinit var userSubscriptionsFromGoogle: MutableLiveData<Purchase.PurchasesResult>
    private lateinit var userSubscriptionHistoryFromGoogle: MutableLiveData<List<String>>
    /**
     * Initialised eagerly at construction, so it exists before the lazy billing client captures
     * it; its callback posts into clientState, which connectToBilling() creates before connecting.
     */
    private val billingSetup = object : BillingCore.BillingSetup {
        override fun onBillingSetupFinished(
            billingResult: BillingResult?,
            newClientState: BillingCore.ClientState
        ) {
            this@SubscriptionViewModel.clientState.postValue(newClientState)
        }
    }

    private lateinit var clientState: MutableLiveData<BillingCore.ClientState>

    /**
     * Remembers the last list passed to getAllGoogleSubscriptions so a different list triggers a
     * new query.
     */
    private var previousSkuList: List<String>? = null

    private fun getSonicSubscriptionsAsync(countryCode: String) {
        // Exact, case-sensitive match: "us" or "ca" pick the US SKU list, while "US", another
        // country or a blank code fall to the international list.
        val usOrCan = countryCode == "us" || countryCode == "ca"

        AsyncHandler.launchExceptionSafeCoroutine {
            // Builds a comma-separated SKU string from the IAP config; if any step of the chain is
            // null, null is passed as the skus filter.
            val googleIdsList: String? = sonicRestApi.getIAPConfig()
                .body()
                ?.get()
                ?.config
                ?.android
                ?.let { googlePlaySkuConfig ->
                    (if (usOrCan) {
                        googlePlaySkuConfig.us
                    } else {
                        googlePlaySkuConfig.international
                    }).joinToString(separator = ",");
                }

            val response: Response<JSONAPIDocument<List<SonicProduct>>> = sonicRestApi.getSubscriptionPlans(skus = googleIdsList)

            val pricePlans: MutableList<SonicPricePlan> = mutableListOf()
            // Each product may carry several price plans; null plan lists are dropped and the rest
            // flattened, so two products with 2 and 3 plans yield 5 entries.
            if (response.isSuccessful) {
                response.body()?.get()
                    ?.mapNotNull { it.pricePlans }
                    ?.let {
                        pricePlans.addAll(it.flatten())
                    }
            }

            // Posted on failure too, so observers see an empty collection rather than nothing.
            allSonicSubscriptionPlans.postValue(pricePlans.toList())
        }
    }

    /**
     * Synchronized only guards launching the coroutine; the request itself runs later, and a
     * failed response posts an empty list.
     */
    @Synchronized
    private fun getUserSonicSubscriptionsAsync() {
        AsyncHandler.launchExceptionSafeCoroutine {
            val response: Response<JSONAPIDocument<List<SonicSubscription>>> = sonicRestApi.getAllUserSubscriptions()
            val subs: MutableList<SonicSubscription> = mutableListOf()

            if (response.isSuccessful) {
                val allSubs = response.body()?.get() ?: listOf()
                subs.addAll(allSubs)
            }
            userSonicSubscriptions.postValue(subs)
        }
    }

    private fun getGoogleSubscriptionsAsync(skuList: List<String>) {
        // The billing result code is ignored; whatever detail list arrives, possibly null, is
        // posted as is.
        billing.getAllSubscriptionsAsync(skuList) { _, data ->
            allGoogleSubscriptions.postValue(data)
        }
    }

    /**
     * Finds the first ACTIVE subscription, then posts two values independently: the price text
     * from a Play SKU query and a localized renewal date; every no-data path clears both via
     * reportNoSubsFound().
     */
    private fun getSubscriptionRenewalDateAsync() {
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonicRestApi.getAllUserSubscriptions()
            if (response.isSuccessful) {
                response.body()?.get()?.let { subs: List<SonicSubscription> ->
                    val activeSub =
                        subs.firstOrNull { it.status == APIConstants.ServerConstants.SubscriptionStatus.ACTIVE.toString() }
                    if (activeSub == null) {
                        reportNoSubsFound()
                        return@let
                    }

                    // Queries the store for the active plan's SKU so the displayed price comes
                    // from the store, not the backend.
                    billing.getAllSubscriptionsAsync(
                        listOf(activeSub.pricePlan?.inAppStoreId ?: "")
                    ) { billingResult: BillingResult, details: List<SkuDetails>? ->
                        val priceStringBuilder = StringBuilder()

                        activeSub.pricePlan?.title?.let {
                            priceStringBuilder.append(it)
                        }

                        // Uses the last returned detail; with title "Annual" and price "$49.99"
                        // the posted text is "Annual : $49.99", and with no title it is just
                        // "$49.99".
                        details?.lastOrNull()?.let {
                            if (priceStringBuilder.isNotEmpty()) {
                                priceStringBuilder.append(" : ")
                            }
                            priceStringBuilder.append(it.price)
                        }

                        subscriptionPriceDetails.postValue(priceStringBuilder.toString())
                    }


                    val dateStr = activeSub.nextRenewalDate
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    // The pattern expects ISO-style UTC text such as the backend's renewal date;
                    // the parsed value is then reformatted in the device's medium date style.
                    val date = format.parse(dateStr)

                    val renewalDateFormat =
                        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())

                    subscriptionRenewalDate.postValue(renewalDateFormat.format(date))
                } ?: reportNoSubsFound()
            } else {
                reportNoSubsFound()
            }
        }
    }

    /**
     * Posting null on both LiveData tells observers there is no active subscription rather than
     * leaving stale values.
     */
    fun reportNoSubsFound() {
        subscriptionRenewalDate.postValue(null)
        subscriptionPriceDetails.postValue(null)
    }

    fun getSubscriptionRenewalDate(forceRefresh: Boolean = false): LiveData<String> {
        getUserSubscription(forceRefresh)

        return subscriptionRenewalDate
    }

    fun getSubscriptionPriceDetails(forceRefresh: Boolean = false): LiveData<String> {
        getUserSubscription(forceRefresh)

        return subscriptionPriceDetails
    }

    /**
     * First call creates both LiveData and fetches; later calls reuse them and refetch only when
     * forceRefresh is true. Both getters share this, so asking for the date and the price triggers
     * one fetch.
     */
    @Synchronized
    private fun getUserSubscription(forceRefresh: Boolean = false) {
        if (!this::subscriptionRenewalDate.isInitialized || !this::subscriptionPriceDetails.isInitialized) {
            subscriptionRenewalDate = MutableLiveData()
            subscriptionPriceDetails = MutableLiveData()

            getSubscriptionRenewalDateAsync()
        } else if (forceRefresh) {
            getSubscriptionRenewalDateAsync()
        }
    }

    /**
     * Must be ran after connectToBilling() returns with a value.
     * Don't otherwise use this method.
     */
    @Synchronized
    fun reConnectToBilling() {
        // Uses clientState as the marker that connectToBilling() ran; otherwise only logs and does
        // nothing.
        if (this::clientState.isInitialized) {
            billing.connectToBilling()
        } else {
            Timber.d("Only call this after connectToBilling() has been called at least once.")
        }
    }

    /**
     * Will always return the same object. Meant to make sure we only have one connection to billing
     */
    @Synchronized
    fun connectToBilling(): LiveData<BillingCore.ClientState> {
        // Creating the LiveData before connecting ensures the setup callback always has a target
        // to post to.
        if (!this::clientState.isInitialized) {
            clientState = MutableLiveData()
            billing.connectToBilling()
        }

        return clientState
    }

    @Synchronized
    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        billing.launchBillingFlow(activity, skuDetails)
    }

    /**
     * Posts exactly one Pair per call: the created subscription on success, or null with the
     * parsed error detail.
     */
    private fun subscribeUser(
        subscribeRequest: SubscribeRequest
    ) {
        AsyncHandler.launchExceptionSafeCoroutine {
            Timber.d("INSTRUMENTED_TEST: subscribeUser: $subscribeRequest")
            val response =
                sonicRestApi.subscribeUser(subscribeRequest)


            val sub = if (response.isSuccessful) {
                response.body()?.get()
            } else {
                null
            }

            // Defaults stay in place on success or when the error body is missing.
            var subscriptionError = SubscriptionError.UNKNOWN
            var detail = ""
            var hint: String? = null
            if (!response.isSuccessful) {
                //API responded with an error

                val inputStream =
                    response.errorBody()?.byteStream()
                if (inputStream != null) {
                    val subErrors: Errors =
                        jacksonObjectMapper().readValue(inputStream)
                    Timber.i("subscription errors:: $subErrors")

                    // First error whose code is recognised wins; for codes ["other",
                    // "payment.canceled"] the result is PAYMENT_CANCELLED with that error's
                    // detail. If none match, the loop leaves UNKNOWN and no detail.
                    for (error in subErrors.errors) {
                        subscriptionError = SubscriptionError.getErrorFromString(error.code)

                        if (subscriptionError != SubscriptionError.UNKNOWN) {
                            detail = error.detail
                            hint = error.meta.findValuesAsText("hint").firstOrNull()
                            break
                        }
                    }
                }
            }

            userSubscription.postValue(Pair(sub, SubscriptionErrorDetail(subscriptionError, detail, hint)))
        }
    }

    /**
     * List equality is ordered, so ["a","b"] followed by ["b","a"] still counts as a change and
     * starts a new query into a fresh LiveData.
     */
    fun getAllGoogleSubscriptions(skuList: List<String>): LiveData<List<SkuDetails>> {
        if (!this::allGoogleSubscriptions.isInitialized || previousSkuList != skuList) {
            previousSkuList = skuList
            allGoogleSubscriptions = MutableLiveData()
            getGoogleSubscriptionsAsync(skuList)
        }

        return allGoogleSubscriptions
    }

    fun getAllSubscriptionsFromSonicTheHedgeHog(countryCode: String?): LiveData<Collection<SonicPricePlan>> {
        // Fetched only once per view model; later calls with another country code return the first
        // result.
        if (!this::allSonicSubscriptionPlans.isInitialized) {
            allSonicSubscriptionPlans = MutableLiveData()
            getSonicSubscriptionsAsync(countryCode ?: "")
        }

        return allSonicSubscriptionPlans
    }

    /**
     * Must be called, and its fetch completed, before the status checks below can see any
     * subscriptions.
     */
    @Synchronized
    fun getUserSubscriptions(): LiveData<List<SonicSubscription>> {
        if (!this::userSonicSubscriptions.isInitialized) {
            userSonicSubscriptions = MutableLiveData()
            getUserSonicSubscriptionsAsync()
        }

        return userSonicSubscriptions
    }

    /**
     * Override flags are checked in order: forced hold or forced pause return false before a
     * forced termination can return true. Otherwise true if any loaded subscription is CANCELED or
     * TERMINATED, compared case-insensitively; false when nothing is loaded yet.
     */
    fun hadPreviousSubscriptions(): Boolean {

        if (sharedPrefsHandler.getForceAccountHold()) {
            return false
        }

        if (sharedPrefsHandler.getForcePaused()) {
            return false
        }

        if (sharedPrefsHandler.getForceTerminatedSubscription()) {
            return true
        }

        if (this::userSonicSubscriptions.isInitialized) {
            userSonicSubscriptions.value?.let {
                return it.any {
                    it.status.equals(
                        APIConstants.ServerConstants.SubscriptionStatus.CANCELED.toString(), true
                    )
                            || it.status.equals(
                        APIConstants.ServerConstants.SubscriptionStatus.TERMINATED.toString(), true
                    )
                }
            }
        }

        return false
    }

    /**
     * Paused status alone is not enough; the pause code must be the on-hold code, which separates
     * this from isPaused.
     */
    fun isOnHold(): Boolean {
        if (sharedPrefsHandler.getForceAccountHold()) {
            return true
        }

        if (this::userSonicSubscriptions.isInitialized) {
            userSonicSubscriptions.value?.let {
                return it.any {
                    it.status.equals(
                        APIConstants.ServerConstants.SubscriptionStatus.PAUSED.toString(), true
                    ) && it.pauseCode.equals(
                        APIConstants.ServerConstants.PauseCode.GOOGLE_ON_HOLD.toString(), true
                    )
                }
            }
        }

        return false
    }

    /**
     * Same check as isOnHold but with the paused pause code; the forced-pause flag wins over
     * loaded data.
     */
    fun isPaused(): Boolean {
        if (sharedPrefsHandler.getForcePaused()) {
            return true
        }

        if (this::userSonicSubscriptions.isInitialized) {
            userSonicSubscriptions.value?.let {
                return it.any {
                    it.status.equals(
                        APIConstants.ServerConstants.SubscriptionStatus.PAUSED.toString(), true
                    ) && it.pauseCode.equals(
                        APIConstants.ServerConstants.PauseCode.GOOGLE_PAUSED.toString(), true
                    )
                }
            }
        }

        return false
    }

    fun getUserSubscriptionsFromGoogle(): LiveData<Purchase.PurchasesResult> {
        if (!this::userSubscriptionsFromGoogle.isInitialized) {
            userSubscriptionsFromGoogle = MutableLiveData()

            // billing.getUserSubscriptions() runs on the calling thread and its result is posted
            // once.
            userSubscriptionsFromGoogle.postValue(billing.getUserSubscriptions())
        }

        return userSubscriptionsFromGoogle
    }

    fun getUserSubscriptionHistoryFromGoogle(): LiveData<List<String>> {
        if (!this::userSubscriptionHistoryFromGoogle.isInitialized) {
            userSubscriptionHistoryFromGoogle = MutableLiveData()

            // Keeps only each history record's SKU; a null record list becomes an empty list.
            billing.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { _, purchaseHistoryRecordList ->
                userSubscriptionHistoryFromGoogle.postValue(purchaseHistoryRecordList?.map { it.sku } ?: listOf())
            }
        }

        return userSubscriptionHistoryFromGoogle
    }

    /**
     * Requires getUserSubscriptionsFromGoogle() to have run first, since it posts into that
     * lateinit LiveData.
     */
    fun refreshUserSubscriptionsFromGoogle() {
        userSubscriptionsFromGoogle.postValue(billing.getUserSubscriptions())
    }

    fun acknowledgePurchase(purchase: Purchase) {
        billing.acknowledgePurchase(purchase)
    }

    @Synchronized
    fun subscribeGooglePurchaseWithMotortrend(
        subscribeRequest: SubscribeRequest
    ): LiveData<Pair<SonicSubscription?, SubscriptionErrorDetail>> {
        // A new LiveData per call keeps each subscribe attempt's result separate from earlier
        // attempts.
        userSubscription = MutableLiveData()

        subscribeUser(subscribeRequest)

        return userSubscription
    }
}
