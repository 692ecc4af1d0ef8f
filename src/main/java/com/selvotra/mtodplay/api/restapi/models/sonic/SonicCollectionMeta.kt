/*
 * Paging counters read from a collection's meta block. Each is null when the response omits it,
 * and unknown meta fields are ignored.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("meta")
class SonicCollectionMeta : SonicBase() {
    var itemsCurrentPage: Int? = null
    var itemsPageSize: Int? = null
    var itemsTotalPages: Int? = null
}
