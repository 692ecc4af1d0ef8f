/*
 * Builds the nested subscription payload, Data to Attributes to PaymentInfo to Iap, from flat
 * values set on a chainable Builder. Each setter stores one value and returns the same Builder.
 * build reads all of them at once, so the setters may be called in any order. Any field never set
 * keeps its default.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class SubscribeRequest(
    val data: Data,
){
    class Builder {
        /**
         * Provider and receipt start as empty strings rather than null, so an unset one is still
         * sent as an empty string.
         */
        private var provider: String = ""
        private var receipt: String = ""
        private var planId: String? = null
        private var campaignCode: String? = null
        private var appId: String? = null
        private var providerUserId: String? = null
        fun receipt(receipt:String) = apply {
            this.receipt = receipt
        }

        fun planId(planId:String?) = apply {
            this.planId = planId
        }

        fun campaignCode(campaignCode:String?) = apply {
            this.campaignCode = campaignCode
        }

        fun provider(provider:String) = apply {
            this.provider = provider
        }

        fun appId(appId:String?) = apply {
            this.appId = appId
        }

        fun providerUserId(providerUserId:String?) = apply {
            this.providerUserId = providerUserId
        }

        fun build(): SubscribeRequest {
            // With providerUserId null or empty, the receipt becomes the token. With a non-empty
            // id such as "u1" and receipt "r9", the token is null and
            // ProviderSpecificData("u1","r9") is sent instead. Relationships are added only for a
            // non-null planId, with the type fixed to pricePlan.
            val data = Data(
                Attributes(
                    PaymentInfo(
                        Iap(
                            provider,
                            appId,
                            if (providerUserId.isNullOrEmpty()) receipt else null,
                            providerSpecificData = if (providerUserId!= null) ProviderSpecificData(providerUserId!!,receipt) else null,
                        )
                    ),
                    campaignCode
                ),
                relationships = if (planId != null) Relationships(PricePlan(PricePlanData(planId!!,"pricePlan"))) else null,
                type = "subscription"
            )
            return SubscribeRequest(data)
        }
    }
}
