/*
 * Sealed set of data-layer failures, each a data class, so a when over them can be exhaustive; the
 * overridden toString methods print fixed labels, while NetworkError keeps the generated form.
 */
package com.selrorel.common.coredomain.model

sealed interface DataError : IOError {
    data class CustomError(val message: String) : DataError {
        override fun toString(): String = "CustomError(message='$message')"
    }

    data class NetworkError(val error: Throwable) : DataError

    data class ApiError(val code: Int, val message: String, val errorBody: String? = null) : DataError {
        override fun toString(): String = "ApiError(code=$code, message='$message', body=$errorBody)"
    }

    data class BackendError(val message: String) : DataError {
        override fun toString(): String = "BackendError(error=$message)"
    }
}
