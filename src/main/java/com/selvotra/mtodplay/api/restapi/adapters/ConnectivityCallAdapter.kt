/*
 * Base class for Retrofit call adapters that retries calls failing with connection errors.
 * handleError posts an offline NetworkAvailability event and re-enqueues a clone of the call after
 * RETRY_TIME milliseconds on an IO scope. Subclasses call it from onFailure and fail their own
 * result only when it returns false.
 */
package com.selvotra.mtodplay.api.restapi.adapters

import com.selvotra.mtodplay.api.restapi.NetworkAvailability
import org.greenrobot.eventbus.EventBus
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback

/**
 * This class wraps API callbacks for Retrofit to allow for durable
 * calling when call failures occur, through the posting of an event.
 */
     abstract class ConnectivityCallAdapter<R, T : Any> : CallAdapter<R, T> {

    private val job: CompletableJob = Job()
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)
    fun handleError(call: Call<R>, t: Throwable, callback: Callback<R>): Boolean {

        when (t) {
            is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                EventBus.getDefault().post(NetworkAvailability(false))
                ioScope.launch {
                    delay(RETRY_TIME)
                    // A Call can be enqueued only once, so a clone is sent; the same callback is
                    // reused, so later connection failures retry again.
                    call.clone().enqueue(callback)
                }
                return true
            }
            else -> return false
        }
    }

}
