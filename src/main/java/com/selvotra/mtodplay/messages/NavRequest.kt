/*
 * Holds a target tab as an Int, and requests with equal values are equal.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
data class NavRequest(val targetTab: Int)
