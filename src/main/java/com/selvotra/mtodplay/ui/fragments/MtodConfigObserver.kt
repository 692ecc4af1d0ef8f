/*
 * Watches config responses and shows an alert with the response's sign-up alert title and text,
 * but only while the config view model reports the kill switch enabled.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.Constants
import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodConfigResponse
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel

internal class MtodConfigObserver(
    val mtodConfigViewModel: MtodConfigViewModel,
    val fragment: SubscriptionFragment
) : Observer<SonicMtodConfigResponse> {
    override fun onChanged(t: SonicMtodConfigResponse) {
        // The switch comes from the view model, not from the response, so a response alone never
        // brings up the alert.
        if (mtodConfigViewModel.getIsKillSwitchEnabled()) {
            // The fragment and the kill-switch dismiss request code are passed together, so the
            // fragment's handling of that code decides what happens after dismissal.
            SimpleAlertDialog.showSimpleAlertDialog(
                fragment.parentFragmentManager, t.text.signUpAlertTitle,
                t.text.signUpAlertText, false, fragment,
                Constants.RequestCodes.REQUEST_CODE_KILLSWITCH_ALERT_DISMISS
            )
        }
    }
}
