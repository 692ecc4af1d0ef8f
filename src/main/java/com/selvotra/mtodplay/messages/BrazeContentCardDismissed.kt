/*
 * Carries an integer position; as a plain class, it compares by identity, not value.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
class BrazeContentCardDismissed(
    @Keep
    val position: Int
)
