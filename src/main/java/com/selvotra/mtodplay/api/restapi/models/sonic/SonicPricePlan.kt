package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Type

/**
 * A product's price plan. price is in minor units: currencyDecimalPoints says where the point
 * goes. inAppStoreId is the SKU the app store sells it under.
 */
@Type("pricePlan")
class SonicPricePlan : SonicBase() {
    var inAppStoreId: String? = null
    var price: Number? = null
    var currencyDecimalPoints: Int = 0
    var currency: String? = null
    var title: String? = null
    var period: String? = null
    var label: String? = null
    var postponedDays: Number? = null
}
