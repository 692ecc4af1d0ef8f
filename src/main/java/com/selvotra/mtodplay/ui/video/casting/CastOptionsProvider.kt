/*
 * Supplies the Cast framework's configuration. It sets up a media notification with rewind,
 * play/pause, forward and stop buttons, a skip step read from a resource, and an activity to open
 * when the notification is tapped. It also provides an image picker that chooses artwork by shape.
 * getCastOptions builds all of this anew on each call.
 */
package com.selvotra.mtodplay.ui.video.casting

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.selvotra.mtodplay.R
import tv.belsario.api.RemoteActivity

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context?): CastOptions {
        return getBelsarioCastOptions(context)
    }

    private fun getBelsarioCastOptions(context: Context?): CastOptions {

        val buttonActions = arrayListOf(
            "com.google.android.gms.cast.framework.action.REWIND",
            "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
            "com.google.android.gms.cast.framework.action.FORWARD",
            "com.google.android.gms.cast.framework.action.STOP_CASTING"
        )

        // show play/pause and stop in compact notification view
        val compatButtonActionsIndices = intArrayOf(1, 3)

        // Falls back to 10000 ms, ten seconds, when there is no context to read the resource from.
        val skip: Long = context?.resources?.getInteger(R.integer.rewind_and_fast_forward_in_ms)?.toLong() ?: 10000

        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndices)
            .setSkipStepMs(skip)
            .setTargetActivityClassName(RemoteActivity::class.java.name)
            .build()

        val mediaOptions = CastMediaOptions.Builder()
            .setImagePicker(MtodImagePicker())
            .setNotificationOptions(notificationOptions)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId("YOUR_CAST_RECEIVER_APP_ID")
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Offers no additional session providers.
     */
    override fun getAdditionalSessionProviders(context: Context?): List<SessionProvider>? {
        return null
    }

    /**
     * Picks artwork matching the requested shape. Square hints get the first square image, hints
     * taller than wide get the first portrait image, and anything else gets the first image. For
     * example, 200x300 hints with images sized 400x300 and 300x500 return the 300x500 one; 300x200
     * hints return the 400x300 one. Equal hints with no square image also fall through to the
     * first image.
     */
    inner class MtodImagePicker : ImagePicker() {

        override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage {

            val w = imageHints.widthInPixels
            val h = imageHints.heightInPixels

            val images = mediaMetadata?.images

            if (images != null) {

                val square = images.firstOrNull {
                    it.height == it.width
                }

                val portrait = images.firstOrNull() {
                    it.height > it.width
                }

                if (w == h && square != null) {
                    return square
                } else if (h > w && portrait != null) {
                    return portrait
                }

                if (images.isNotEmpty()) {
                    return images.first()
                }
            }
            // Reached only when the metadata has no images. If the base picker yields nothing, a
            // WebImage built from Uri.parse is returned instead, so the result is never null.
            return super.onPickImage(mediaMetadata, imageHints) ?: WebImage(Uri.parse(""))
        }
    }
}
