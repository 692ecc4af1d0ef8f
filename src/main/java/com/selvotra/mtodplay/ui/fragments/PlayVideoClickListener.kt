/*
 * Posts a DisplayUpsellModal event of type PREMIUM_VIDEO on the default EventBus for each click.
 * It ignores the clicked view and keeps no state, so one instance can serve any number of views.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.View
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import org.greenrobot.eventbus.EventBus

internal object PlayVideoClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.PREMIUM_VIDEO))
    }
}
