/*
 * Has no fields, so the message type alone signals the event.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
class EnterPip
