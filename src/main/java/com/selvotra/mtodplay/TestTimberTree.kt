/*
 * Sends Timber debug logging to logFile.txt in the app's external files directory, and reset
 * empties that file.
 */
package com.selvotra.mtodplay

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.IOException
import kotlin.io.appendText
import kotlin.io.writeText

class TestTimberTree(context: Context) : Timber.DebugTree() {
    var file: File = File(context.getExternalFilesDir(null), "logFile.txt")

    @Throws(IOException::class)
    fun reset() {
        file.writeText("")
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Priority and throwable are ignored, so each line holds only nanoTime, tag and message.
        file.appendText("${System.nanoTime()}: $tag: $message\n")
    }
}
