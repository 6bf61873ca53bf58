/*
 * Lets a block stop early with a typed error: bind unwraps a Success or raises a Failure's value,
 * raise throws RaiseException, and effect catches that and returns it as Failure.
 */
package com.selrorel.common.coredomain.model

interface EffectScope<in E> {
    fun <A> ResultWrapper<E, A>.bind(): A =
        when (this) {
            is ResultWrapper.Failure -> raise(value)
            is ResultWrapper.Success -> value
        }

    fun raise(error: E): Nothing
}

fun <E, A> effect(block: EffectScope<E>.() -> A): ResultWrapper<E, A> {
    val scope = object : EffectScope<E> {
        override fun raise(error: E): Nothing {
            throw RaiseException(error)
        }
    }
    return try {
        ResultWrapper.Success(scope.block())
    } catch (e: RaiseException) {
        ResultWrapper.Failure(e.error as E)
    }
}
