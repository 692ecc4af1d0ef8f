/*
 * A DateHelpers whose getElapsedTimeStamp ignores its argument and returns no text.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.lib.DateHelpers

class SetVariablesDateHelper : DateHelpers() {
    override fun getElapsedTimeStamp(creationTimeInSeconds: Long) = ""
}
