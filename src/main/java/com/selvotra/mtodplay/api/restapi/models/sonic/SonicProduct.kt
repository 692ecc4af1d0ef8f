/*
 * Maps a "product" resource. Alias and name are required and the description is optional. Its
 * packages and price plans arrive as relationships that may be null.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@Type("product")
class SonicProduct : SonicBase() {
    lateinit var alias: String
    var description: String? = null
    lateinit var name: String

    @Relationship("package")
    var packages: Collection<SonicPackage>? = null

    @Relationship("pricePlan")
    var pricePlans: Collection<SonicPricePlan>? = null
}
