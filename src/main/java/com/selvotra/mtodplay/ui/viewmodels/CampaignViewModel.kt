/*
 * Validates campaign codes and loads region-specific campaign configuration through the Sonic REST
 * client, running each request in a coroutine and posting results into LiveData. Each validation
 * call gets its own fresh LiveData, while every config request shares one LiveData and is only
 * re-fetched when the requested campaign name and country pair changes. Failed validations are
 * read from a JSON:API error body into a CampaignErrorDetail. The REST client is built lazily, so
 * the request IP in effect at its first use is the one it keeps.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.github.jasminb.jsonapi.models.errors.Errors
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCampaign
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign.SonicMtodCampaignResponse
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

class CampaignViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var allValidatedCampaigns: MutableLiveData<Pair<SonicCampaign?, CampaignErrorDetail>>
    private lateinit var campaignConfig: MutableLiveData<CampaignConfigResponse>
    private var requestingIp: String? = null

    /**
     * Compared only after campaignConfig exists, so the empty starting pair never suppresses the
     * first fetch.
     */
    private var lastCampaignConfigRequest: Pair<String, String> = Pair("", "")

    /**
     * lazy reads requestingIp once; if getCampaignConfig runs before any validation, the client is
     * built with a null IP, and later requestIp values are stored but never reach it.
     */
    private val sonicRestApi: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, requestingIp)
    }

    fun validateSonicCampaignCode(
        campaignCode: String,
        requestIp: String? = null,
        countryCode: String?
    ): LiveData<Pair<SonicCampaign?, CampaignErrorDetail>> {
        this.requestingIp = requestIp
        // A new LiveData per call means an observer of an earlier call never receives a later
        // call's result.
        allValidatedCampaigns = MutableLiveData()
        validateSonicCampaignCodeAsync(campaignCode, countryCode ?: "")
        return allValidatedCampaigns
    }

    private fun validateSonicCampaignCodeAsync(campaignCode: String, countryCode: String) {
        // Capturing the current LiveData makes this coroutine post to the object returned for its
        // own call, even if another validation replaces the field meanwhile.
        val target = allValidatedCampaigns
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonicRestApi.validateCampaign(campaignCode)

            val campaignResponse: CampaignErrorDetail
            val campaign = if (response.isSuccessful) {
                response.body()?.get()
            } else {
                null
            }

            if (response.isSuccessful) {
                // Success also yields UNKNOWN with empty details, so errorType alone cannot tell
                // success from an unrecognised failure; the campaign in the pair carries that
                // difference.
                campaignResponse = CampaignErrorDetail(CampaignError.UNKNOWN, "")
            } else {
                var errorType: CampaignError = CampaignError.UNKNOWN
                var details: String? = ""
                var hint: String? = null
                response.errorBody()?.byteStream()?.let {
                    // A body that is not an error list counts as one without a recognised code.
                    val errors = runCatching { jacksonObjectMapper().readValue<Errors>(it) }.getOrNull()
                    // The first error with a recognised code wins, and unrecognised or missing
                    // codes are skipped. If none match, the result is UNKNOWN with empty details.
                    for (error in errors?.errors.orEmpty()) {
                        val currentError = CampaignError.getErrorFromString(error.code)
                        if (currentError != CampaignError.UNKNOWN) {
                            details = error.detail
                            // findValuesAsText gathers every field named hint anywhere in the meta
                            // tree, and only the first is kept.
                            val metaData = error.meta?.findValuesAsText("hint")
                            hint = metaData?.firstOrNull()
                            errorType = currentError
                            break
                        }
                    }
                }
                campaignResponse = CampaignErrorDetail(errorType, details, hint)
            }

            target.postValue(Pair(campaign, campaignResponse))
        }
    }

    /**
     * Synchronizing keeps the initialise, compare and record steps of concurrent callers from
     * interleaving.
     */
    @Synchronized
    fun getCampaignConfig(
        campaignName: String,
        countryCode: String
    ): LiveData<CampaignConfigResponse> {
        val currentRequest = Pair(campaignName, countryCode)
        // For example, ("spring", "SE") creates and fetches; repeating it returns the same
        // LiveData with no request; ("spring", "NO") posts null and then fetches again.
        if (!this::campaignConfig.isInitialized) {
            campaignConfig = MutableLiveData()
            getCampaignConfigAsync(campaignName, countryCode)
        } else if (currentRequest != lastCampaignConfigRequest) {
            // Old Campaign Config is no longer valid
            campaignConfig.postValue(null)
            getCampaignConfigAsync(campaignName, countryCode)
        }
        lastCampaignConfigRequest = currentRequest
        return campaignConfig
    }

    /**
     * Returns a one-off snapshot of the config held now; if none is loaded yet, the LiveData stays
     * empty and is not updated later.
     */
    fun getCampaignConfigResponse(): LiveData<SonicMtodCampaignResponse> {
        val response = MutableLiveData<SonicMtodCampaignResponse>()
        if (this::campaignConfig.isInitialized) {
            campaignConfig.value?.parsedConfigResponse?.let {
                response.postValue(it)
            }
        }
        return response
    }

    private fun getCampaignConfigAsync(campaignName: String, countryCode: String) {
        AsyncHandler.launchExceptionSafeCoroutine {
            val configJson = sonicRestApi.getCampaignConfig(campaignName)

            val config = if (configJson.isSuccessful) {
                configJson.body()?.get()
            } else {
                null
            }

            if (config != null) {
                // Prefer the country's own region, then fall back to the rest-of-world entry
                for (region in arrayOf(countryCode, "ROW").map { it.lowercase() }) {
                    config.config.campaignResponse.firstOrNull { it.region.contains(region) }?.let {
                        campaignConfig.postValue(
                            CampaignConfigResponse(
                                it, config.config.campaignId,
                                config.config.analytics.campaignIdentifier
                            )
                        )
                        return@launchExceptionSafeCoroutine
                    }
                }
            }

            // Reached when the request fails, the body is empty or no region matches, so observers
            // see null rather than a stale config.
            campaignConfig.postValue(null)
        }
    }

    companion object {
        /**
         * errorSt holds the error code string compared against the code in the error body.
         */
        enum class CampaignError(val errorSt: String) {
            CAMPAIGN_CODE_NOT_VALID("campaign.code.not.valid"),
            CAMPAIGN_CODE_WRONG_PRICE_PLAN("campaign.code.wrong.price.plan"),
            CAMPAIGN_CODE_ALREADY_USED("campaign.code.already.used"),
            CAMPAIGN_NOT_AVAILABLE("campaign.not.available"),
            CAMPAIGN_ALREADY_USED("campaign.already.used"),
            CAMPAIGN_IS_ONLY_FOR_NEW_CUSTOMERS("campaign.is.only.for.new.customers"),
            PRICE_PLAN_CLOSED("priceplan.closed"),
            PRICE_PLAN_HAS_INCORRECT_MARKET_ID("price.plan.has.incorrect.market.id"),
            UNKNOWN("");

            companion object {
                /**
                 * A null, unlisted or empty code maps to UNKNOWN, the last of these because
                 * UNKNOWN's own string is empty.
                 */
                fun getErrorFromString(name: String?): CampaignError {
                    for (s in CampaignError.values()) {
                        if (s.errorSt == name) {
                            return s
                        }
                    }
                    return UNKNOWN
                }
            }
        }


        /**
         * parsedConfigResponse is the single region entry chosen, alongside the campaign-wide ids.
         */
        data class CampaignConfigResponse(
            val parsedConfigResponse: SonicMtodCampaignResponse?,
            val sonicCampaignId: Collection<String>,
            val analyticsId: String
        )

        data class CampaignErrorDetail(
            val errorType: CampaignError,
            val details: String? = null,
            val hint: String? = null
        )
    }
}
