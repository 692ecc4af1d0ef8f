/*
 * Retrofit call adapter factory for service methods that return Deferred. get picks an adapter
 * that delivers either the whole Response or just its body, and each adapter enqueues the call and
 * completes a CompletableDeferred from the callback. Connection failures go to the inherited
 * handleError, which retries instead of completing. Every response posts an online
 * NetworkAvailability event, and cancelling the Deferred cancels the call.
 */
package com.selvotra.mtodplay.api.restapi.adapters

import com.selvotra.mtodplay.api.restapi.NetworkAvailability
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * This class wraps API callbacks for Retrofit to allow for durable
 * calling when call failures occur, through the posting of an event.
 */
class ConnectivityCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * Instances are made only through create, because the constructor is private.
     */
    companion object {
        @JvmStatic
        fun create(): ConnectivityCallAdapterFactory {
            return ConnectivityCallAdapterFactory()
        }
    }

    /**
     * Returning null for non-Deferred return types lets Retrofit try its other factories.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (Deferred::class.java != getRawType(returnType)) {
            return null
        }

        check(returnType is ParameterizedType) {
            "Deferred return type must be parameterized as Deferred<Foo> or Deferred<out Foo>"
        }

        // For Deferred<Response<Foo>> this gives Response<Foo>, which is unwrapped below to Foo;
        // for Deferred<Foo> it stays Foo.
        val responseType = getParameterUpperBound(0, returnType)

        if (getRawType(responseType) == Response::class.java) {
            check(responseType is ParameterizedType) {
                "Response must be parameterized as Response<Foo> or Response<out Foo>"
            }
            val deferredResponseType = getParameterUpperBound(0, responseType)
            // Retrofit uses responseType to choose the body converter, so the inner Foo is passed,
            // not the Response.
            return ResponseCallAdapter<Any>(deferredResponseType)
        }

        return BodyCallAdapter<Any>(responseType)
    }

    private class ResponseCallAdapter<T : Any>(private val responseType: Type) :
        ConnectivityCallAdapter<T, Deferred<Response<T>>>() {

        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()

            // Only cancellation reaches call.cancel; normal or exceptional completion leaves the
            // call alone.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }

            call.enqueue(object : Callback<T> {

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // A retried failure leaves the Deferred pending until a later attempt
                    // completes it.
                    if (!handleError(call, t, this))
                        deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    EventBus.getDefault().post(NetworkAvailability(true))
                    // Any HTTP status completes normally here, so callers must check isSuccessful
                    // themselves.
                    deferred.complete(response)
                }

            })

            return deferred
        }

    }

    /**
     * Delivers just the body, unlike ResponseCallAdapter.
     */
    private class BodyCallAdapter<T : Any>(
        private val responseType: Type
    ) : ConnectivityCallAdapter<T, Deferred<out T>>() {

        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Deferred<out T> {
            val deferred = CompletableDeferred<T>()

            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }

            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    if (!handleError(call, t, this))
                        deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    EventBus.getDefault().post(NetworkAvailability(true))
                    // Non-2xx statuses fail the Deferred with an HttpException that carries the
                    // response.
                    if (response.isSuccessful) {
                        deferred.complete(response.body()!!)
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }

            })

            return deferred
        }

    }


}
