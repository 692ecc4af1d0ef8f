/*
 * Adds activity helpers that restart the app into MainActivity, check for and enter
 * picture-in-picture, and turn the display's real size and rotation into a screen orientation
 * constant. enterPipIfAvailable calls isPiPAvailable first, so the device feature and the per-app
 * PiP permission both gate every entry attempt. getEffectiveOrientation reads the display on its
 * own and shares no state with the PiP helpers.
 */
package com.selvotra.mtodplay.ui.extensions

import android.app.Activity
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Rational
import android.view.Surface
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.selvotra.mtodplay.ui.activities.MainActivity

fun FragmentActivity.restartApp() {
    // Each fragment is removed in its own transaction. commit() only schedules the removal, so the
    // fragments list the loop indexes does not shrink while it runs.
    if(supportFragmentManager.fragments.size > 0) {
        for (i in 0 until supportFragmentManager.fragments.size) {
            val fragment = supportFragmentManager.fragments[i]
            supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
        }
    }
    Intent(applicationContext, MainActivity::class.java).let { intent ->
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The new MainActivity is started before this activity finishes.
        // overridePendingTransition(0,0) then turns off the switch animation, so the restart shows
        // no transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
        overridePendingTransition(0,0)
    }
}

/**
 * Returns true if the app is currently inside picture-in-picture mode
 */
fun FragmentActivity.isInPipMode(): Boolean {
    // isInPictureInPictureMode exists from API 24 (N). The version test short-circuits, so it is
    // never read on older devices.
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
            && isInPictureInPictureMode
}

fun FragmentActivity.isPiPAvailable(): Boolean {
    var canPiP = false
    // Strictly greater than M means N and up; below that the result stays false.
    if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
        canPiP = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

        if(canPiP) {

            val appOpsManager: AppOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

            // On N and N_MR1 the SDK test fails, so canPiP becomes false even when the feature
            // exists. From O onward, PiP counts as available only when the app op mode is
            // MODE_ALLOWED, not when it is ignored or defaulted.
            canPiP =
                    android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            appOpsManager.checkOpNoThrow(
                                android.app.AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                android.os.Process.myUid(),
                                packageName
                            ) == android.app.AppOpsManager.MODE_ALLOWED


        }
    }
    return canPiP
}

fun FragmentActivity.enterPipIfAvailable(rect: Rect): Boolean {
    if(isPiPAvailable()) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && !isInPictureInPictureMode) {
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                enterPictureInPictureMode()
                return true
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val width = rect.right - rect.left
                val height = rect.bottom - rect.top
                // For example, a rect of 0,0,1920,1080 gives 1920/1080 = 1.777…, which is in
                // range, so Rational(1920,1080) is used. A height of 0 gives Infinity or NaN; both
                // fail the range test and fall back to the default params.
                val aspectRatio = width.toDouble()/ height.toDouble()

                // Set the ratio of the video size, or leave the default ratio
                // In N-MR1, it must between 0.418410... to 2.39.
                // outOfRange: 2.4
                // inRange: 2.39
                val pip = if(aspectRatio >= 0.41841
                        && aspectRatio <= 2.39) {
                    Rational(width, height).let {
                        PictureInPictureParams.Builder()
                                .setAspectRatio(it)
                                .build()
                    }
                } else {
                    PictureInPictureParams.Builder()
                            .build()
                }


                // Returns whether the system actually entered PiP with these params.
                return enterPictureInPictureMode(pip)
            }
        }
    }
    // Reached when PiP is unavailable or the activity is already in PiP mode.
    return false
}

fun Activity.getEffectiveOrientation(): Int {
    // getRealSize includes system decorations, so the portrait or landscape choice follows the
    // full physical display, not the app window.
    val defaultDisplay = windowManager.defaultDisplay
    val size = Point()

    defaultDisplay.getRealSize(size)

    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val rotation = windowManager.defaultDisplay.rotation

    val width: Int = size.x
    val height: Int = size.y

    // Width against height picks portrait or landscape, and rotation then picks normal or reverse.
    // For example, 1080x2340 at ROTATION_180 gives REVERSE_PORTRAIT. A square display goes to the
    // landscape branch.
    return if(width < height){
        when (rotation) {
            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    } else {

        when (rotation) {
            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

    }
}
