/*
 * Serializable article record with two text fields, a nullable image list and a slug.
 */
package com.selvotra.mtodplay.api.restapi.models.oneapp.photos

import java.io.Serializable

data class Article(
        val dek: String,
        val hed: String,
        val images: List<Image>?,
        val slug: String
) : Serializable
