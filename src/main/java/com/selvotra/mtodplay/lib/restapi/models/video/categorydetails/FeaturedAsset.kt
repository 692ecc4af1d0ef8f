/*
 * Carries one featured asset's fields, including nested category lists and parent categories, as
 * an immutable Kotlin data class.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.categorydetails

/**
 * Equality, hashCode and copy compare or carry all eleven properties.
 */
data class FeaturedAsset(
    val categoryList: List<List<Category>>,
    val description: String,
    val duration: String,
    val duration_TS: Int,
    val id: String,
    val image: String,
    val meta: Meta,
    val parentCategories: List<ParentCategory>,
    val rate: Int,
    val startDate: Long,
    val title: String
)
