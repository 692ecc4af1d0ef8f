/*
 * Action that spreads an UpdateUserInfo across analytics services. It first caches price plan,
 * anonymity and subscription status on AnalyticsManager, then pushes the user to Adobe and
 * Belsario, and to Kochava only when a user id exists.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.kochava.KochavaHandler
import com.selvotra.mtodplay.belsario.BelsarioManager
import timber.log.Timber

internal class UpdateUserInfoAction(
    private val updateUserInfo: UpdateUserInfo
) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: $updateUserInfo")
        // These values are cached before the Adobe call; the price plan sent to Adobe is read back
        // from AnalyticsManager just after being set here.
        AnalyticsManager.pricePlanID = updateUserInfo.pricePlanID

        AnalyticsManager.anonymous = updateUserInfo.isAnonymous
        AnalyticsManager.subscriptionStatus = updateUserInfo.subscriptionStatus


        AdobeTrackingManager.updateUserInfo(
            updateUserInfo.userId,
            AnalyticsManager.pricePlanID,
            updateUserInfo.subscriptionId,
            updateUserInfo.subscriptionStatus,
            updateUserInfo.isAnonymous
        )

        BelsarioManager.getInstance().updateUserInfo(updateUserInfo.userId)

        // Only a non-null userId reaches Kochava and triggers login. Adobe and Belsario receive the
        // id even when it is null.
        updateUserInfo.userId?.let {
            KochavaHandler.setUserId(it)
            KochavaHandler.onLogin()
        }
    }
}
