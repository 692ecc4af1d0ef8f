package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A validated campaign code, with the price plans it offers.
 */
@Type("campaign")
class SonicCampaign : SonicBase() {
    @Relationship("pricePlans")
    var pricePlans: Collection<SonicPricePlan>? = null
}
