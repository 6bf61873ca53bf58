/*
 * Wraps a Retrofit call so that every asynchronous outcome reaches the caller as a successful
 * Retrofit response holding a ResultWrapper. enqueue translates the delegate's callback. Non-2xx
 * codes become ApiError failures, and transport exceptions become NetworkError failures. The outer
 * callback only ever gets onResponse from this class. Other than execute, the state queries,
 * cancel, request and timeout are forwarded to the delegate.
 */
package com.selrorel.common.networking

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.failure
import com.selrorel.common.coredomain.model.success
import com.selrorel.common.logging.Logger
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * responseType is the body type for the endpoint and is compared with Unit to decide whether an
 * empty successful body counts as success.
 */
public class ResultCall<T : Any>(
    private val delegate: Call<T>,
    internal val logger: Logger,
    private val responseType: Type,
) : Call<ResultWrapper<DataError, T>> {

    override fun enqueue(callback: Callback<ResultWrapper<DataError, T>>) {
        delegate.enqueue(
            object : Callback<T> {
                override fun onResponse(
                    call: Call<T>,
                    response: Response<T>
                ) {
                    callback.onResponse(
                        this@ResultCall,
                        Response.success(toResponseWrapper(response))
                    )
                }

                private fun toResponseWrapper(
                    response: Response<T>
                ): ResultWrapper<DataError, T> = when {
                    response.isSuccessful -> {
                        // A successful response with no body (204) is a success only for a Unit
                        // endpoint; any other body type has nothing to carry, so it fails.
                        response.body()
                            ?.let { success(it) }
                            ?: if (responseType == Unit::class.java) success(Unit as T)
                            else failure(DataError.ApiError(code = response.code(), message = response.message()))
                    }

                    else -> {
                        // Reading the error body can itself throw; that is logged and the ApiError
                        // is still returned, just without error body text.
                        val msg = try {
                            response.errorBody()?.string()
                        } catch (e: Exception) {
                            logger.error(
                                "Failed to read error body stream for request: ${request().url}",
                                e
                            )
                            null
                        }
                        logger.error(
                            "Http exception ${response.code()} for request: ${request().url} ${response.message()} ${response.body()}",
                            Exception(
                                "Http exception ${response.code()} for request: ${request().url} ${response.message()} ${response.body()}"
                            )
                        )
                        // Example: a 404 with message "Not Found" becomes ApiError(code = 404,
                        // message = "Not Found", errorBody = the body text).
                        failure(DataError.ApiError(code = response.code(), message = response.message(), errorBody = msg))
                    }
                }

                override fun onFailure(
                    call: Call<T>,
                    t: Throwable
                ) {
                    // Every throwable, including timeouts and unknown hosts, maps to a
                    // NetworkError wrapping the original exception.
                    val dataError = when (t) {
                        is SocketTimeoutException -> DataError.NetworkError(t)
                        is UnknownHostException -> DataError.NetworkError(t)
                        is IOException -> DataError.NetworkError(t)
                        else -> DataError.NetworkError(t)
                    }

                    logger.error("Network exception occurred or unexpected exception", t)
                    // Wrapping the failure in Response.success delivers it through onResponse like
                    // any other result.
                    callback.onResponse(this@ResultCall, Response.success(failure(dataError)))
                }
            }
        )
    }

    /**
     * Clones the delegate so the copy can be enqueued on its own, keeping the same logger and
     * response type.
     */
    override fun clone(): Call<ResultWrapper<DataError, T>> = ResultCall(delegate.clone(), logger, responseType)

    /**
     * Only enqueue is supported; synchronous callers get this exception.
     */
    override fun execute(): Response<ResultWrapper<DataError, T>> {
        throw UnsupportedOperationException("ResultCall doesn't support execute()")
    }

    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
