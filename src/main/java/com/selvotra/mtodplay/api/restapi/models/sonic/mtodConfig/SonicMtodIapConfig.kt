/*
 * JSON:API "config" resource whose config field holds the SKU settings as SonicMtodIapConfigSkus,
 * alongside alias and name.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("config")
class SonicMtodIapConfig : SonicBase() {
    lateinit var alias: String
    lateinit var config: SonicMtodIapConfigSkus
    lateinit var name: String
}
