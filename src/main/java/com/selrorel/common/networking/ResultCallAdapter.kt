/*
 * Retrofit call adapter that reports the endpoint's body type for response conversion, then wraps
 * each call in a ResultCall sharing that type and the logger.
 */
package com.selrorel.common.networking

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

public class ResultCallAdapter<T : Any>(
    private val responseType: Type,
    private val logger: Logger,
) : CallAdapter<T, Call<ResultWrapper<DataError, T>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): Call<ResultWrapper<DataError, T>> = ResultCall(call, logger, responseType)
}
