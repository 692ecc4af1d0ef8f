/*
 * Has no fields, so receivers can act on its type alone.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
class PlayLiveEvent
