/*
 * Implements ImageResizifier for wide thumbnails. Size bounds come from integer resources on each
 * access and device dimensions come from Utils, but both URL methods return an empty string
 * whatever their arguments.
 */
package com.selvotra.mtodplay.domain

import android.content.Context

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.lib.ImageResizifier

/**
 * kaltura "resize"
 */
class KalturaImageResizer(val mContext: Context): ImageResizifier {

    override val deviceWidth: Int get() {
        return Utils.getDeviceWidth(mContext)
    }

    override val deviceHeight: Int get() {
        return Utils.getDeviceHeight(mContext)
    }


    /**
     * Read from resources on every access rather than stored, so the value follows whatever
     * resources mContext currently resolves to.
     */
    override val minHeight: Int get() {
        return mContext.resources.getInteger(R.integer.wide_thumbnail_min_height)
    }

    override val minWidth: Int get() {
        return mContext.resources.getInteger(R.integer.wide_thumbnail_min_width)
    }

    override val maxHeight: Int get() {
        return mContext.resources.getInteger(R.integer.wide_thumbnail_max_height)
    }

    override val maxWidth: Int get() {
        return mContext.resources.getInteger(R.integer.wide_thumbnail_max_width)
    }

    /**
     * showName is ignored, so callers get an empty string for every input, including null.
     */
    override fun getBaseUrl(showName: String?): String {
        return ""
    }

    override fun getResizedUrl(showName: String?, width: Int, height: Int): String {
        return ""
    }

}
