package com.selvotra.mtodplay.appupdates

import com.selvotra.mtodplay.Constants
import android.app.Activity
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.activities.MainActivity
import timber.log.Timber

/**
 * Owns one AppUpdateManager for this activity. The activity must forward onActivityResult and
 * onResume here, or the update flows below never finish.
 */
class AppUpdateHelper(val context: MainActivity) {

    /**
     * Created on first use, so constructing the helper does no Play Core work.
     */
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(context)
    }

    private val appUpdatedListener by lazy {
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                // Once the activity is going away, the listener is removed and nothing is shown.
                if (context.isFinishing || context.isDestroyed) {
                    appUpdateManager.unregisterListener(this)
                    return
                }
                // Only DOWNLOADED triggers the restart prompt. Downloading, installing and failed
                // states are ignored.
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    appUpdateManager.unregisterListener(this)
                    promptUserRestartOption()
                }
            }
        }
    }
    /**
     * Called when the check for update completes. On success, we check if there's an available
     * update, pick an immediate or a flexible update type and, if that type is allowed, we launch
     * the request to update.
     *
     * @param minimumAppBuildNumber Integer param, the minimumAppBuildNumber specifies the minimum
     * build of the app with which the user is able to run. Otherwise, if the current build of the
     * app installed on the device of the user is lower than minimumAppBuildNumber, then this is an
     * Immediate update.
     */
    fun checkForAppUpdate(minimumAppBuildNumber: Int) {
        // The result arrives asynchronously. If the info task fails, nothing happens, because only
        // a success listener is attached.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Decide whether we are going to use FLEXIBLE or IMMEDIATE Update
                // (compared against the installed build number of this app)
                val installedBuildNumber = PackageInfoCompat.getLongVersionCode(
                    context.packageManager.getPackageInfo(context.packageName, 0)
                )
                val appUpdateType =
                    if (installedBuildNumber < minimumAppBuildNumber) {
                        // Example: with installed build 292 and minimumAppBuildNumber 300, 292 < 300,
                        // so this is IMMEDIATE. With 292 or less, it is FLEXIBLE.
                        AppUpdateType.IMMEDIATE   // Will force the user to upgrade the app
                    } else {
                        // Can update the version later, or this time
                        AppUpdateType.FLEXIBLE
                    }

                // Check if the update type we determined in the code above is allowed or not.
                if (appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
                    requestAppUpdate(appUpdateInfo, appUpdateType)
                } else {
                    // The other update type is never tried as a fallback. The update is skipped
                    // until the next check.
                    Timber.d("appUpdateType not allowed: $appUpdateType")
                }
            }
        }
    }

    /**
     * Launch the Play Store flow to update the app using the desired [AppUpdateType]
     *
     * @param appUpdateInfo Instance of [AppUpdateInfo] which indicates if the update is available at
     * the moment.
     * @param appUpdateType An Integer param, one of [AppUpdateType.IMMEDIATE] ,
     *  [AppUpdateType.FLEXIBLE]
     */
    private fun requestAppUpdate(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
        // Any type other than these two starts no flow.
        when (appUpdateType) {
            AppUpdateType.IMMEDIATE -> {
                // 1111: request code of the immediate update flow
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, appUpdateType, context, Constants.RequestCodes.REQUEST_CODE_IMMEDIATE_UPDATE
                )
            }

            AppUpdateType.FLEXIBLE -> {
                // Registered before the flow starts, so the DOWNLOADED state from this download
                // reaches the listener.
                appUpdateManager.registerListener(appUpdatedListener)
                // 2222: request code of the flexible update flow
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, appUpdateType, context, Constants.RequestCodes.REQUEST_CODE_FLEXIBLE_UPDATE
                )
            }
        }
    }


    /**
     * Handle [Activity.onActivityResult] callback in the activity which calls this method in order
     * to know whether the updated flow ran successfully or was canceled by the user.
     *
     * @param requestCode Integer, request code passed to
     * [AppUpdateManager.startUpdateFlowForResult] up above.
     * @param resultCode Integer, may be [Activity.RESULT_OK] if user agrees to start an update,
     * [Activity.RESULT_CANCELED] if you don't want to update, or
     *[ActivityResult.RESULT_IN_APP_UPDATE_FAILED] if something goes wrong (no network, etc).
     */
    fun handleOnActivityResult(requestCode: Int, resultCode: Int) {
        // 1111 and 2222 must match the codes in requestAppUpdate. 8888 and 9999 are handled here
        // but never started by this class.
        when (requestCode) {
            Constants.RequestCodes.REQUEST_CODE_IMMEDIATE_UPDATE -> when (resultCode) {
                Activity.RESULT_OK -> {
                }

                Activity.RESULT_CANCELED -> {
                    // Declining an immediate update closes the activity, so the app isn't used
                    // below the minimum build.
                    context.finish()
                }

                else -> {
                    Timber.d("Immediate Update flow failed! Result code: $resultCode",)
                }

            }

            // Flexible results need no handling. The download continues in the background, and the
            // registered listener shows the prompt.
            Constants.RequestCodes.REQUEST_CODE_FLEXIBLE_UPDATE -> when (resultCode) {
                Activity.RESULT_OK -> {
                }

                Activity.RESULT_CANCELED -> {
                }

                else -> {
                    Timber.d("Flexible Update flow failed! Result code: $resultCode")
                }
            }

            // Google Play unavailable / feature not available flows
            Constants.RequestCodes.REQUEST_CODE_GOOGLE_PLAY_UNAVAILABLE, Constants.RequestCodes.REQUEST_CODE_UNABLE_TO_CONNECT -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK from these flows finishes the activity.
                    context.finish()
                }

                Activity.RESULT_CANCELED -> {
                }

                else -> {
                    Timber.d("Google Play Unavailable flow failed! Result code: $resultCode")
                }
            }
        }
    }

    /**
     * Handle [Activity.onResume] flow in the activity which calls this method, in order to make sure
     * that the user is prompted to restart once a FLEXIBLE UPDATE has been downloaded.
     */
    fun handleOnResume() {
        // Catches a download that finished while the activity was paused, when no prompt was
        // shown.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                promptUserRestartOption()
        }
    }

    /**
     * R.id.parent_layout must exist in the activity's current layout. LENGTH_INDEFINITE keeps the
     * prompt shown until the action is tapped or it is dismissed.
     */
    private fun promptUserRestartOption() {
        val snackbar = Snackbar.make(
            context.findViewById<RelativeLayout>(R.id.parent_layout),
            context.getString(R.string.app_update_snackbar_text),
            Snackbar.LENGTH_INDEFINITE
        )

        snackbar.setAction(snackbar.context.getString(R.string.app_update_snackbar_user_action)) {
            // Installs the downloaded update, which restarts the app.
            appUpdateManager.completeUpdate()
        }

        snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.red_one))
        snackbar.show()
    }

}
