/*
 * Holds one flipper entry's display text, backdrop image, category lists, app and web
 * call-to-action links, and an Int type.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.flipper

data class FlipperAsset(
    val announcement: String,
    val announcementLink: String,
    val appCtaLink: String,
    val backdropImage: String,
    val categoryList: List<List<Any>>,
    val ctaText: String,
    val ctaType: String,
    val entitlement: String,
    val subtitle: String,
    val title: String,
    val type: Int,
    val webCtaLink: String
)
