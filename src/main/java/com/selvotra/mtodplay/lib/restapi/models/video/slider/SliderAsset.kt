/*
 * Holds one slider entry as read-only, non-nullable string and list properties, with equality,
 * hashCode, toString and copy generated from them.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.slider

/**
 * No property has a default, so every construction must supply all of them; categoryList holds
 * untyped nested lists.
 */
data class SliderAsset(
    val announcement: String,
    val announcementLink: String,
    val appCategoryLink: String,
    val appCtaLink: String,
    val backgroundImage: String,
    val campaign: String,
    val categoryLinkOption: String,
    val categoryList: List<List<Any>>,
    val categoryText: String,
    val ctaLinkOption: String,
    val ctaText: String,
    val ctaType: String,
    val entitlementCheck: String,
    val entitlementGroup: List<String>,
    val id: String,
    val moreInfo: String,
    val platformCheck: List<String>,
    val subtitle: String,
    val template: String,
    val thumbnailImage: String,
    val title: String,
    val type: String,
    val webCategoryLink: String,
    val webCtaLink: String
)
