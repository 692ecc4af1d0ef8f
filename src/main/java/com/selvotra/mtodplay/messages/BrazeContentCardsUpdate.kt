package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

/**
 * This message should be fired any time a Braze Content card is marked as viewed or dismissed
 * or after one or more content cards are changed in the Braze dashboard
 */
@Keep
class BrazeContentCardsUpdate
