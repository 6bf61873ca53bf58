/*
 * Holds either a success value or a failure value; each helper acts only on the branch that is
 * present and passes the other through. Success and Failure fix the missing side to Nothing, so
 * with covariance one instance fits any type on that side. The extension and top-level builders
 * wrap a value on either side.
 */
package com.selrorel.common.coredomain.model

sealed class ResultWrapper<out E, out T> {
    val isFailure: Boolean get() = this is Failure
    val isSuccess: Boolean get() = this is Success

    data class Success<out T>(val value: T) : ResultWrapper<Nothing, T>()
    data class Failure<out E>(val value: E) : ResultWrapper<E, Nothing>()

    fun <C> fold(ifFailure: (E) -> C, ifSuccess: (T) -> C): C =
        when (this) {
            is Success -> ifSuccess(value)
            is Failure -> ifFailure(value)
        }


    /**
     * finally runs only after the chosen branch returns, so it is skipped when that branch throws.
     */
    fun <C> fold(ifFailure: (E) -> C, ifSuccess: (T) -> C, `finally`: () -> Unit): C =
        when (this) {
            is Success -> ifSuccess(value).also { `finally`() }
            is Failure -> ifFailure(value).also { `finally`() }
        }

    /**
     * A Failure is returned as it is, because its success side is Nothing and so already fits
     * ResultWrapper<E, C>.
     */
    fun <C> map(f: (T) -> C): ResultWrapper<E, C> =
        when (this) {
            is Success -> Success(f(value))
            is Failure -> this
        }

    fun <C> mapFailure(f: (E) -> C): ResultWrapper<C, T> =
        when (this) {
            is Success -> Success(this.value)
            is Failure -> Failure(f(this.value))
        }

    fun getOrNull(): T? =
        when (this) {
            is Failure -> null
            is Success -> value
        }

    fun failureOrNull(): E? =
        when (this) {
            is Failure -> value
            is Success -> null
        }
}

fun <E, T> ResultWrapper<E, T>.getOrElse(default: (E) -> T): T =
    when (this) {
        is ResultWrapper.Failure -> default(value)
        is ResultWrapper.Success -> value
    }

fun <E> E.failure(): ResultWrapper<E, Nothing> = ResultWrapper.Failure(this)

fun <A> A.success(): ResultWrapper<Nothing, A> = ResultWrapper.Success(this)

/**
 * JvmName keeps these from clashing on the JVM with the extension builders above, which compile to
 * the same signatures.
 */
@JvmName("failureOf")
fun <E> failure(dataError: E): ResultWrapper<E, Nothing> = ResultWrapper.Failure(dataError)

@JvmName("successOf")
fun <A> success(value: A): ResultWrapper<Nothing, A> = ResultWrapper.Success(value)

fun <A, B, C> ResultWrapper<A, B>.flatMap(function: (B) -> (ResultWrapper<A, C>)): ResultWrapper<A, C> =
    when (this) {
        is ResultWrapper.Failure -> this
        is ResultWrapper.Success -> function(this.value)
    }

fun <A> identity(a: A): A = a
