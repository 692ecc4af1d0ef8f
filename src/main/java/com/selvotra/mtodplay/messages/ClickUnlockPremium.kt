/*
 * Carries only an UpsellModalType, the same payload that DisplayUpsellModal holds.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep
import com.selvotra.mtodplay.ui.menus.UpsellModalType

@Keep
class ClickUnlockPremium(
    val type: UpsellModalType
)
