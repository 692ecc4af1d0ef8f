/*
 * Launches a GlobalScope coroutine whose uncaught exception is logged and then handed to a
 * callback. The job is not returned and is tied to no lifecycle, so callers cannot cancel it.
 */
package com.selvotra.mtodplay.lib

import com.selvotra.mtodplay.api.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AsyncHandler {
    companion object {
        fun launchExceptionSafeCoroutine(launchContext: CoroutineContext? = null,
                                         onErrorAction: () -> Unit ={},
                                         lambda : (suspend () -> Unit)) {
            val exceptionHandler = makeExceptionHandler(onErrorAction)
            // With no context given, the handler alone becomes the context; otherwise plus adds
            // it, replacing any handler already in launchContext.
            val contextWithExceptionHandler = launchContext?.plus(exceptionHandler) ?: exceptionHandler

            GlobalScope.launch(contextWithExceptionHandler) {
                lambda()
            }
        }

        private fun makeExceptionHandler(onErrorLambda: () -> Unit = {}) : CoroutineExceptionHandler {
            return CoroutineExceptionHandler { context, exception ->
                Log.stderr("Exception thrown: $exception")
                onErrorLambda()
            }
        }
    }
}
