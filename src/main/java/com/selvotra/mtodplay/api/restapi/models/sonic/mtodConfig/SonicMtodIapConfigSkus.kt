/*
 * Maps a JSON:API resource of type config to two sku buckets.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.github.jasminb.jsonapi.annotations.Type

@Type("config")
class SonicMtodIapConfigSkus {
    /**
     * Both fields stay unset until deserialized, and reading either one earlier throws.
     */
    lateinit var android: SonicMtodIapConfigSkuBucket
    lateinit var androidTv: SonicMtodIapConfigSkuBucket
}
