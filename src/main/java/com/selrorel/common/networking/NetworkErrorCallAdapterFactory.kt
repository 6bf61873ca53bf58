package com.selrorel.common.networking

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets Retrofit API functions return ResultWrapper<DataError, T>: for such a return type it hands a
 * [ResultCallAdapter], so HTTP and network errors come back as failures instead of exceptions. Other
 * return types are left to the other factories.
 */
class NetworkErrorCallAdapterFactory(
    private val logger: Logger,
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // A suspend function is seen as Call<ResultWrapper<…>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != ResultWrapper::class.java || callType !is ParameterizedType) return null
        val errorType = getParameterUpperBound(0, callType)
        if (getRawType(errorType) != DataError::class.java) return null
        val bodyType = getParameterUpperBound(1, callType)
        return ResultCallAdapter<Any>(bodyType, logger)
    }
}
