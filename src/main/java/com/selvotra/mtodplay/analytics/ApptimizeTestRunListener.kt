/*
 * Listener that turns each Apptimize test run into a pipe-delimited record and hands it to
 * AdobeTrackingManager; the isFirstTestRun flag is not used.
 */
package com.selvotra.mtodplay.analytics

import com.apptimize.Apptimize
import com.apptimize.ApptimizeTestInfo
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager

internal object ApptimizeTestRunListener : Apptimize.OnTestRunListener {
    override fun onTestRun(testInfo: ApptimizeTestInfo?, isFirstTestRun: Apptimize.IsFirstTestRun) {
        val apptimizeExperimentInfo = StringBuilder()

        // A null testInfo adds nothing; name A, id 5, variant B, variant id 7 gives A|5|B|7.
        testInfo?.let {
            apptimizeExperimentInfo.append(it.testName)
                .append("|").append(it.testId)
                .append("|").append(it.enrolledVariantName)
                .append("|").append(it.enrolledVariantId)

            AdobeTrackingManager.addApptimizeExperimentInfo(apptimizeExperimentInfo.toString())
        }
    }
}
