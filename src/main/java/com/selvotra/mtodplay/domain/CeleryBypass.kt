/*
 * Supplies the size bounds and image URLs for vertical show cards by reading integer and string
 * resources from mContext on every property access, so nothing is cached. Device dimensions are
 * delegated to Utils.
 */
package com.selvotra.mtodplay.domain

import android.content.Context

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.lib.ImageResizifier

/**
 * celery "bypass"
 */
class CeleryBypass(private val mContext: Context): ImageResizifier {

    override val minHeight: Int get() {
        return mContext.resources.getInteger(R.integer.vert_show_card_min_height)
    }

    override val minWidth: Int get() {
        return mContext.resources.getInteger(R.integer.vert_show_card_min_width)
    }

    override val maxHeight: Int get() {
        return mContext.resources.getInteger(R.integer.vert_show_card_max_height)
    }

    override val maxWidth: Int get() {
        return mContext.resources.getInteger(R.integer.vert_show_card_max_width)
    }

    /**
     * When showName is null, the append template is formatted with only width and height, so the
     * result carries no show name. Either way the arguments fill the template's placeholders in
     * the order given.
     */
    override fun getResizedUrl(showName: String?, width: Int, height: Int): String {
        return if (showName != null) {
             mContext.resources.getString(R.string.vert_show_image_url_resize, showName, width, height)
        } else {
             mContext.resources.getString(R.string.vert_show_image_url_resize_append, width, height)
        }
    }

    /**
     * A null name yields an empty string rather than a template with a missing argument.
     */
    override fun getBaseUrl(showName: String?): String {

        return if (showName != null) {
            mContext.resources.getString(R.string.vert_show_image_url, showName)
        } else {
            ""
        }

    }

    override val deviceWidth: Int get() {
        return Utils.getDeviceWidth(mContext)
    }

    override val deviceHeight: Int get() {
        return Utils.getDeviceHeight(mContext)
    }

}
