package com.selvotra.mtodplay.messages

import android.annotation.SuppressLint
import androidx.annotation.Keep

/**
 * Opens the Google Play Store's subscription page (for either M-TOD or TEN, whichever is
 * installed) for users with an active Google Play subscription.
 *
 * This should be fired when the user taps an "Unsubscribe" button.
 *
 */
@Keep
@SuppressLint("UnknownNullness")
class GoToGooglePlaySubscriptions
