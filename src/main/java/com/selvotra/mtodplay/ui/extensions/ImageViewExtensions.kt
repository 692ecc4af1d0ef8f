/*
 * Extension functions load images into an ImageView with Glide. A URL is first rewritten by
 * AndroidImageResizer, either from an optional width and height or from a column layout, which
 * delegates to the first overload. A drawable resource can also be loaded directly. A null URL
 * returns null and starts no request.
 */
package com.selvotra.mtodplay.ui.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.domain.AndroidImageResizer

fun ImageView.loadImage(
    baseUrl: String?,
    width: Int? = null,
    height: Int? = null,
    forceJpg: Boolean = true,
    postLoadOptions: RequestOptions? = null,
    postErrorResId: Int? = null,
    transition: DrawableTransitionOptions? = null,
    listener: RequestListener<Drawable>? = null,
    context: Context = this.context,
    placeholderId: Int? = R.drawable.nofeatured_image,
): ViewTarget<ImageView, Drawable>? {

    // A null baseUrl skips Glide entirely, so the view keeps whatever it already shows.
    return if (baseUrl != null) {

        val sonicUrl =
            AndroidImageResizer(context).getResizedSonicImage(baseUrl, width, height)

        var sonicParams = ""

        if (forceJpg) {
            // The separator depends on whether the resized URL already has a query string, e.g.
            // "img?w=300" becomes "img?w=300&f=jpg&p=true&q=85" and "img" becomes
            // "img?f=jpg&p=true&q=85".
            if (sonicUrl.contains("?")) {
                sonicParams += "&"
            } else {
                sonicParams += "?"
            }
            sonicParams += "f=jpg&p=true&q=85"
        }

        // A blank resized URL is loaded as an empty string instead of getting the JPEG parameters
        // alone.
        val validSonicUrl = if (sonicUrl.isNotBlank()) sonicUrl + sonicParams else ""

        val requestOptions = RequestOptions()

        val glide = Glide.with(context)
            .setDefaultRequestOptions(requestOptions)
            .load(validSonicUrl)

        if (postLoadOptions != null) {
            glide.apply(postLoadOptions)
        }
        postErrorResId?.let {
            glide.error(it)
        }

        if (transition != null) {
            glide.transition(transition)
        }

        if (listener != null) {
            glide.listener(listener)
        }

        // The placeholder is applied after postLoadOptions.
        placeholderId?.let {
            glide.apply(RequestOptions().placeholder(it))
        }

        // This starts the request bound to this view and returns Glide's target for it.
        glide.into(this);
    } else {
        null
    }
}

fun ImageView.loadImage(
    baseUrl: String?,
    columns: Int,
    spaceBetweenColumns: Int,
    initialPadding: Int,
    isPortrait: Boolean,
    forceJpg: Boolean = true,
    context: Context = this.context,
    placeholderId: Int? = R.drawable.nofeatured_image,
): ViewTarget<ImageView, Drawable>? {
    return if (baseUrl != null) {
        // The resizer derives the size from the column count, spacing, padding and orientation,
        // and no explicit width or height is passed on.
        val url = AndroidImageResizer(context).getResizedSonicImageFitColumns(
            baseUrl,
            columns,
            spaceBetweenColumns,
            initialPadding,
            isPortrait
        )
        this.loadImage(url, forceJpg = forceJpg, context = context, placeholderId = placeholderId)
    } else {
        null
    }
}

/**
 * No placeholder, error drawable or URL parameters apply here, and nothing is returned.
 */
fun ImageView.loadImage(@DrawableRes drawableResource: Int, postLoadOptions: RequestOptions? = null, context: Context = this.context) {
    val glide = Glide.with(context).load(drawableResource)

    if (postLoadOptions != null) {
        glide.apply(postLoadOptions)
    }
    glide.into(this)
}
