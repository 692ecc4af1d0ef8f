/*
 * Supplies ImageResizifier with the screen size from Utils and wide-thumbnail size limits from the
 * given Context's integer resources. Each property reads its value on every access and does not
 * cache it, so each read reflects the Context's current resources.
 */
package com.selvotra.mtodplay.domain

import android.content.Context
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.lib.ImageResizifier

class AndroidImageResizer(val mContext: Context) : ImageResizifier {
    override val deviceWidth: Int get() {
        return Utils.getDeviceWidth(mContext)
    }

    override val deviceHeight: Int get() {
        return Utils.getDeviceHeight(mContext)
    }

    /**
     * The min and max bounds come from the wide-thumbnail integers, so changing those resources
     * changes the limits for every caller.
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

    override fun getBaseUrl(showName: String?): String {
        return ""
    }

    override fun getResizedUrl(showName: String?, width: Int, height: Int): String {
        return ""
    }
}
