/*
 * Action that logs the device user and sends its email and id to Apptentive as custom person data.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context
import com.apptentive.android.sdk.Apptentive
import com.selvotra.mtodplay.save.UserProfile
import timber.log.Timber

internal class AddCustomPersonDataAction(
    private val user: UserProfile.DeviceUser,
    private val context: Context?
) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: addCustomPersonData $user")
        // The context is only null-checked and never passed on; a null context skips both
        // Apptentive calls.
        if (context != null) {
            Apptentive.addCustomPersonData("email", user.email)
            Apptentive.addCustomPersonData("user_id", user.id)
        }
    }
}
