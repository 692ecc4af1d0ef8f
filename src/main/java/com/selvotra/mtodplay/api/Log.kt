/*
 * Prints messages stamped with a timestamp to standard output or standard error, and each channel
 * is switched on or off by its own flag.
 */
package com.selvotra.mtodplay.api

/**
 * Every line starts with the current epoch milliseconds. retrofit also writes to stdout, so only
 * its own flag sets it apart from stdout. The flags are plain vars that any caller can change at
 * runtime.
 */
class Log {
    // Just log everything for now. debug v info, etc can be worked out later.
    companion object {
        var logStdout = true
        var logStderr = true
        var logRetrofit = true

        fun stdout(message: String) {
            if (logStdout) {
                val now = System.currentTimeMillis()
                println("$now : $message")
            }
        }

        fun stderr(message: String) {
            if (logStderr) {
                val now = System.currentTimeMillis()
                System.err.println("$now : $message")
            }
        }

        fun retrofit(message: String) {
            if (logRetrofit) {
                val now = System.currentTimeMillis()
                println("$now : $message")
            }
        }
    }
}
