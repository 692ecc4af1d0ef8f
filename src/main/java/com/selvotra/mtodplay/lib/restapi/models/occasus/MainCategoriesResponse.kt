/*
 * Wraps the full list of main categories returned in one response.
 */
package com.selvotra.mtodplay.lib.restapi.models.occasus

data class MainCategoriesResponse(
    val mainCategories: List<MainCategory>
)
