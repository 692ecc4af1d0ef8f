package com.selvotra.mtodplay.lib

import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.newSingleThreadContext

private const val QUEUE_TIMEOUT_MS = 5000L

open class QueueHandler (private val threadName : String? = null) {
    protected val queueOfLambdas = mutableListOf<() -> Unit>()
    /**
     * While false, queueUpOrFireOff only stores lambdas; the drain in clearQueue sets it back to
     * true.
     */
    private var canClearQueue = true
    private var queueTimer: Timer? = null
    private val threadContext by lazy { newSingleThreadContext(threadName!!) }

    // Holds queued events until the queue is cleared, at the latest after the timeout
    fun startQueuingEvents() {
        synchronized(queueOfLambdas) {
            canClearQueue = false
            // Each call schedules its own timer, replacing the previous one, so the queue is
            // drained within the timeout even if clearQueue is never called.
            queueTimer?.cancel()
            queueTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        clearQueue()
                    }
                }, QUEUE_TIMEOUT_MS)
            }
        }
    }

    fun queueUpOrFireOff(lambda: () -> Unit) {
        synchronized(queueOfLambdas) {
            queueOfLambdas.add(lambda)
            if (canClearQueue) clearQueue()
        }
    }

    fun clearQueue() {
        val clearQueueEvent = {
            synchronized(queueOfLambdas) {
                canClearQueue = true
                // Runs under the same lock as queueing, so lambdas added meanwhile wait and all
                // run in insertion order.
                while (queueOfLambdas.size > 0) {
                    queueOfLambdas.removeAt(0).invoke()
                }
            }
        }
        if (threadName != null) {
            AsyncHandler.launchExceptionSafeCoroutine(threadContext) { clearQueueEvent() }
        } else {
            AsyncHandler.launchExceptionSafeCoroutine { clearQueueEvent() }
        }
    }

    fun jumpQueueAndClear(lambda: () -> Unit) {
        synchronized(queueOfLambdas) {
            // Index 0 makes this lambda run before everything already waiting.
            queueOfLambdas.add(0, lambda)
            clearQueue()
        }
    }
}
