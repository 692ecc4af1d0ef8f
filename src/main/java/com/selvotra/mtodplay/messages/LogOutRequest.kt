package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

/**
 * @param surpriseLogout To distinguish between vanilla logouts, which
 * the user requests, and surprise logouts, where the user is kicked off of TEN for some reason
 * like a global cache wipe
 */
@Keep
data class LogOutRequest(val surpriseLogout: Boolean)
