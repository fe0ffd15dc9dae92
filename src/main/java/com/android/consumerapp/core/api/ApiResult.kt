/*
 * Wraps a blocking Retrofit call in a sealed result, so callers branch on Success, Error or
 * Exception instead of catching. apiCall runs execute through runInterruptible on the IO
 * dispatcher, so cancelling the coroutine interrupts the blocking thread. Cancellation is
 * rethrown; every other throwable becomes Exception.
 */
package com.android.consumerapp.core.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import retrofit2.Call
import retrofit2.HttpException

/**
 * Outcome of one Retrofit call: a body, an HTTP error response, or an exception thrown on the way.
 */
sealed class ApiResult<out T> {
    class Success<out T>(val value: T) : ApiResult<T>()

    /**
     * A non-2xx answer. [response] wraps the Retrofit response (its code and error body),
     * [rawResponse] is the OkHttp response it came in.
     */
    class Error(val response: HttpException, val rawResponse: okhttp3.Response) : ApiResult<Nothing>()

    class Exception(val throwable: Throwable) : ApiResult<Nothing>()
}

/**
 * Runs [call] on the IO dispatcher and wraps what happens. A successful answer without a body
 * counts as an exception, since Success always carries a value.
 */
suspend fun <T> apiCall(call: Call<T>): ApiResult<T> {
    return try {
        // execute blocks, and runInterruptible turns coroutine cancellation into a thread
        // interrupt.
        val response = runInterruptible(Dispatchers.IO) { call.execute() }
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) ApiResult.Success(body)
            else ApiResult.Exception(NullPointerException("Response body is null"))
        } else {
            ApiResult.Error(HttpException(response), response.raw())
        }
    } catch (e: CancellationException) {
        // Without this rethrow, the Throwable branch below would swallow cancellation.
        throw e
    } catch (e: Throwable) {
        ApiResult.Exception(e)
    }
}
