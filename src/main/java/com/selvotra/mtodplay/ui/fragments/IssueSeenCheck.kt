/*
 * Decides whether to show a subscription issue: it reads the seen count, records one more
 * sighting, and returns true when that count is a multiple of the configured frequency.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.save.SharedPrefsHandler

internal class IssueSeenCheck : (SharedPrefsHandler) -> Boolean {
    override fun invoke(prefsHandler: SharedPrefsHandler): Boolean =
        prefsHandler.getSubscriptionIssuesSeen().apply {
            // apply returns the count read before recording, so with frequency 3 a count of 6
            // gives true and 7 gives false; a frequency of 0 makes Int.mod throw
            // ArithmeticException.
            prefsHandler.recordSubscriptionIssueSeen()
        }.mod(
            prefsHandler.getShowSubscriptionIssueFrequency()
        ) == 0
}
