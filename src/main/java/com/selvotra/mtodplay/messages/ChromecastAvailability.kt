/*
 * Wraps a single availability flag in a data class, so equal flags give equal messages.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
data class ChromecastAvailability(val available: Boolean)
