/*
 * Fieldless marker class, so any two instances differ only by identity.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
class GoBackToSplashPage
