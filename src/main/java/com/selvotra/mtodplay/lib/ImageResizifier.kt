/*
 * Builds image URLs constrained to a size range. Implementers supply size limits, device
 * dimensions and URL builders. The derived actual* bounds cap each maximum at the device's longer
 * side and each minimum at its shorter side. getResizedSonicImage requires exactly one dimension
 * and a URL containing "-images.", moves that dimension into the bounds unless told to trust it,
 * and appends it as a query parameter. The column helper computes a width and skips the bounds
 * check.
 */
package com.selvotra.mtodplay.lib

import com.selvotra.mtodplay.api.Log
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

interface ImageResizifier {
    // all abstracts
    val maxHeight:Int
    val maxWidth:Int
    val minHeight:Int
    val minWidth:Int

    val deviceHeight:Int
    val deviceWidth:Int

    fun getResizedUrl(showName: String? = null, width: Int, height:Int): String
    fun getBaseUrl(showName: String?):String


    // provided implementations
    val actualMaxHeight:Int
        get() = min(this@ImageResizifier.maxHeight, max(this@ImageResizifier.deviceWidth, this@ImageResizifier.deviceHeight))

    val actualMaxWidth:Int
        get() = min(this@ImageResizifier.maxWidth, max(this@ImageResizifier.deviceWidth, this@ImageResizifier.deviceHeight))

    val actualMinHeight:Int
        get() = min(this@ImageResizifier.minHeight, min(this@ImageResizifier.deviceWidth, this@ImageResizifier.deviceHeight))

    val actualMinWidth:Int
        get() = min(this@ImageResizifier.minWidth, min(this@ImageResizifier.deviceWidth, this@ImageResizifier.deviceHeight))


    fun getResizedSonicImage(
        baseUrl: String,
        width:Int? = null,
        height:Int? = null,
        trustInputs:Boolean = false
    ): String {

        // On a rejected call the unchanged base URL is returned after logging, so callers still
        // get a usable string.
        if ((width == null && height == null) || (width != null && height != null)) {
            Log.stderr("image resizer: exactly one of 'width' or 'height' must be null, so we failed to resize $baseUrl to $width x $height")
            return baseUrl
        }

        // Lowercasing with Locale.ROOT makes the host check case-insensitive and independent of
        // the device language.
        val baseUrlTest = baseUrl.lowercase(Locale.ROOT)

        if (!baseUrlTest.contains("-images.")) {
            Log.stderr("image resizer: invalid base URL $baseUrl")
            return baseUrl
        }


        val widthRange =    when (trustInputs) {
            true -> null
            false -> this@ImageResizifier.actualMinWidth..this@ImageResizifier.actualMaxWidth
        }

        val heightRange = when (trustInputs) {
            true -> null
            false -> this@ImageResizifier.actualMinHeight..this@ImageResizifier.actualMaxHeight
        }

        // out-of-range dimensions fall back to the maximum allowed size
        val w = when (widthRange) {
            null -> width
            else -> when (width == null || width in widthRange) {
                true -> width
                false -> this@ImageResizifier.actualMaxWidth
            }
        }

        val h = when (heightRange) {
            null -> height
            else -> when (height == null || height in heightRange){
                true -> height
                false -> this@ImageResizifier.actualMaxHeight
            }

        }

        val url = StringBuilder(baseUrl)

        // The earlier check leaves exactly one of w and h non-null, so only one parameter is
        // appended.
        if (w != null) {
            url.append("?w=${w}")
        }

        if (h != null) {
            url.append("?h=${h}")
        }

        return url.toString()
    }

    fun getResizedSonicImageFitColumns(
        baseUrl: String,
        columns:Int,
        spaceBetweenColumns:Int,
        initialPadding:Int,
        isPortrait:Boolean,
    ): String {
        val availableSize = when(isPortrait) {
            true -> deviceWidth
            false -> deviceHeight
        }
        // Portrait uses the device width and landscape the height. Example: 1080 available,
        // padding 40, 3 columns, spacing 16 gives 1040/3 = 346 (integer division), minus 16 = 330.
        // Zero columns throws ArithmeticException.
        val columnWidth = (availableSize - initialPadding)  /  columns - spaceBetweenColumns


        // Trusting the input means the computed width is used even when it falls outside the
        // actual bounds.
        return this.getResizedSonicImage(baseUrl, width=columnWidth, trustInputs = true)
    }
}
