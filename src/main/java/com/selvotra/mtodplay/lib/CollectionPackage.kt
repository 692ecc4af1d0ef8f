/*
 * Pairs a collection's alias and header name with its untyped list of items.
 */
package com.selvotra.mtodplay.lib

data class CollectionPackage(
        val collectionAlias: String,
        val headerName: String,
        val contents: List<Any>
)
