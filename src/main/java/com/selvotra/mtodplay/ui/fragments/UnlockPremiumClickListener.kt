/*
 * Any click on the attached view posts a ClickUnlockPremium event with the BANNER upsell type to
 * the default EventBus, for its subscribers to handle.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.View
import com.selvotra.mtodplay.messages.ClickUnlockPremium
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import org.greenrobot.eventbus.EventBus

internal object UnlockPremiumClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().post(ClickUnlockPremium(UpsellModalType.BANNER))
    }
}
