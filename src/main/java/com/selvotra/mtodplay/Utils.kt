/*
 * Shared UI helpers: screen width and height lookups, tablet and portrait flags read from
 * resources, a recursive TextView search, alpha fading of views and drawables, onboarding
 * background loading with a crop that depends on the device, and readable names for orientation
 * constants. fadeView turns its inputs into a fade amount through the one FadeMath instance held
 * by the object.
 */
package com.selvotra.mtodplay

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.domain.CeleryBypass
import com.selvotra.mtodplay.lib.FadeMath
import com.selvotra.mtodplay.ui.extensions.loadImage
import jp.wasabeef.glide.transformations.CropTransformation
import timber.log.Timber
import kotlin.math.round

object Utils {

    private val fadeMath = FadeMath()

    fun getDeviceWidth(context: Context): Int = getScreenDimension(context, true)

    fun getDeviceHeight(context: Context): Int = getScreenDimension(context, false)

    /** A show's vertical card image from the celery bypass, at the largest size it allows on this device. */
    fun getCeleryBypassedVerticalResizedUrl(context: Context, showName: String?): String =
        CeleryBypass(context).run { getResizedUrl(showName, actualMaxWidth, actualMaxHeight) }

    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

    fun isPortrait(context: Context): Boolean = context.resources.getBoolean(R.bool.isPortrait)

    /**
     * Both getDeviceWidth and getDeviceHeight come here; if the window service cannot be cast, the
     * result is -1 instead of a size, so callers must handle a negative value.
     */
    private fun getScreenDimension(context: Context, isWidth: Boolean): Int {
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val size = Point().apply {
                windowManager.defaultDisplay.getSize(this)
            }

            return if (isWidth) size.x else size.y
        } catch (exception: ClassCastException) {
            Timber.e("ClassCastException on getDeviceWidth: $exception")
            return -1
        }
    }

    /**
     * Depth-first search that returns the first TextView it meets, which is the view itself when
     * it is one; a null view or a leaf that is not a group gives null.
     */
    fun findNestedTextView(view: View?): TextView? {
        return when (view) {
            is TextView -> view
            is ViewGroup -> {
                var index = 0
                var tView: TextView? = null

                // The do-while calls getChildAt(0) even on an empty group; that gives null, the
                // recursion returns null, and so an empty ViewGroup yields null.
                do {
                    tView = findNestedTextView(view.getChildAt(index))
                    index++
                } while (tView !is TextView && index < view.childCount)

                tView
            }
            else -> null
        }
    }

    /**
     * Fading out uses 1 minus the FadeMath amount and fading in uses the amount as it is; either
     * target may be null and is then skipped.
     */
    fun fadeView(noFadeAmt: Float, fadeAmount: Float, isFadeOut: Boolean, view: View? = null, drawable: Drawable? = null) {
        val amount: Float = fadeMath.getFadeAmount(noFadeAmt, fadeAmount)

        val alpha: Float = if (isFadeOut) {
            1f - amount
        } else {
            amount
        }

        view?.apply {
            this.alpha = alpha
        }

        drawable?.apply {
            // Drawable alpha runs from 0 to 255, so a view alpha of 0.25 becomes round(63.75) =
            // 64.
            this.alpha = round(255 * alpha).toInt()   //255 is max
        }
    }

    fun loadOnBoardingBackground(context: Context,
                                 targetView: ImageView,
                                 placeholderId: Int,
                                 phoneImageUri: String?,
                                 tabletImageUri: String?,
                                 timeToFade: Int) {
        val imageShortSide: Int = context.resources.getInteger(R.integer.splash_image_short_side)
        val imageLongSide: Int = context.resources.getInteger(R.integer.splash_image_long_side)

        // Phones crop to short side by long side and tablets to long side by short side, and both
        // keep the top of the image.
        val transformation = if (!isTablet(context)) {
            CropTransformation(imageShortSide, imageLongSide, CropTransformation.CropType.TOP)
        } else {
            CropTransformation(imageLongSide, imageShortSide, CropTransformation.CropType.TOP)
        }

        // The URL follows the same tablet check, and a null URL is passed on to loadImage
        // unchanged.
        val imageUrl = if (isTablet(context)) tabletImageUri else phoneImageUri

        // On error the placeholder is shown, and a successful load crossfades in over timeToFade
        // milliseconds.
        targetView.loadImage(
            baseUrl = imageUrl,
            postErrorResId = placeholderId,
            postLoadOptions = RequestOptions.bitmapTransform(transformation),
            transition = DrawableTransitionOptions.withCrossFade(timeToFade)
        )
     }

    /**
     * Constants not listed here, such as SCREEN_ORIENTATION_SENSOR, fall back to their number as
     * text.
     */
    fun getOrientationName(orientation: Int): String = when (orientation) {
        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> "unspecified"
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> "landscape"
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> "portrait"
        ActivityInfo.SCREEN_ORIENTATION_USER -> "user"
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> "reverse landscape"
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> "reverse portrait"
        else -> orientation.toString()
    }
}
