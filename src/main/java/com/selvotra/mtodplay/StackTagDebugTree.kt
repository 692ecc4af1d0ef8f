/*
 * A Timber debug tree whose tag adds the caller's line number and method name to Timber's default
 * class-based tag.
 */
package com.selvotra.mtodplay

import timber.log.Timber

class StackTagDebugTree : Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String {
        return String.format(
            "Class:%s: Line: %s, Method: %s",
            super.createStackElementTag(element),
            element.lineNumber,
            element.methodName
        )
    }
}
