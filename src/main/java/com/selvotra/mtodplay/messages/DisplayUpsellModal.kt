/*
 * Holds one UpsellModalType, the same single field as ClickUnlockPremium.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep
import com.selvotra.mtodplay.ui.menus.UpsellModalType

@Keep
class DisplayUpsellModal(
    val type: UpsellModalType
)
