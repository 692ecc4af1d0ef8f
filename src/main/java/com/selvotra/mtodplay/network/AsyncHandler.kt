/*
 * Starts fire-and-forget coroutines in the global scope with one shared handler that logs uncaught
 * exceptions at debug level instead of passing them to the thread's default handler.
 */
package com.selvotra.mtodplay.network

import android.util.Log

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AsyncHandler {

    companion object {

        private var TAG = "RestApi"

        private val handler = CoroutineExceptionHandler { _, exception ->
            Log.d(TAG, "Exception thrown: $exception")
        }

        fun launchExceptionSafeCoroutine(lambda: suspend() -> Unit) {
            // Global scope ties the coroutine to no lifecycle, so it keeps running after the
            // caller is gone.
            GlobalScope.launch(handler) {
                lambda()
            }
        }

    }
}
