/*
 * Holds SKU strings in two lists, us and international, read from JSON with unknown keys ignored.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("config")
class SonicMtodIapConfigSkuBucket {

    /**
     * Declared as ArrayList rather than List, so the lists can be changed after binding.
     */
    lateinit var international: ArrayList<String>
    lateinit var us: ArrayList<String>
}
