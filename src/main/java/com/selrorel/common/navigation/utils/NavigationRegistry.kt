/*
 * Maps each registered route class to a factory that turns a NavBackStackEntry into a
 * NavigationTarget, keyed by the hash of the class's serializer. Targets must be registered before
 * resolve runs, because resolve looks up the entry's destination id and relies on that id matching
 * the same hash.
 */
package com.selrorel.common.navigation.utils

import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.generateHashCode

import com.selrorel.common.core.navigation.NavigationTarget

import kotlin.reflect.KClass

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

object NavigationRegistry {
    @PublishedApi
    internal val factoriesById: MutableMap<Int, (NavBackStackEntry) -> NavigationTarget> =
        mutableMapOf()

    inline fun <reified T : NavigationTarget> registerObject(instance: T) {
        val id = routeIdOf(T::class)
        // Every resolve returns this same instance, and registering the same type again replaces
        // the earlier factory.
        factoriesById[id] = { instance }
    }

    inline fun <reified T : NavigationTarget> register(
        noinline factory: (NavBackStackEntry) -> T
    ) {
        val id = routeIdOf(T::class)
        factoriesById[id] = factory
    }

    fun resolve(entry: NavBackStackEntry): NavigationTarget? {
        val destinationId = entry.destination.id
        // An unregistered destination returns null.
        val factory = factoriesById[destinationId] ?: return null
        return factory(entry)
    }
}

@OptIn(InternalSerializationApi::class)
fun <T : Any> routeIdOf(kClass: KClass<T>): Int =
    kClass.serializer().generateHashCode()

inline fun <reified T : Any> routeIdOf(): Int = routeIdOf(T::class)
