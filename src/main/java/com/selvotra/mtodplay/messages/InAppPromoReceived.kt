package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

/**
 * This event is fired after the React webapp closes an in-app notification/promo that was
 * supplied to it via sending an [InAppPromoUpdate].
 */
@Keep
class InAppPromoReceived
