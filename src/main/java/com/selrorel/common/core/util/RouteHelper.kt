/*
 * Decodes a type-safe navigation route of the given class from a SavedStateHandle's arguments.
 */
package com.selrorel.common.core.util

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlin.reflect.KClass

object RouteHelper {

    fun <T : Any> getRouteFromHandle(handle: SavedStateHandle, routeClass: KClass<T>): T {
        return handle.toRoute(routeClass)
    }
}
