/*
 * Models a subscription resource with a required status, a price plan linked by relationship, and
 * dates kept as unparsed strings.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("subscription")
class SonicSubscription : SonicBase() {

    lateinit var status: String

    @field:Relationship("pricePlan")
    var pricePlan: SonicPricePlan? = null
        /**
         * Code outside this class can read the plan but not assign it.
         */
        private set

    var startDate: String? = null
    var endDate: String? = null
    var cancelationDate: String? = null
    var nextRenewalDate: String? = null
    var type: String? = null

    var pauseDate: String? = null
    var pauseReason: String? = null
    var pauseCode: String? = null
}
