/*
 * Navigation events, carried on the bus as ApplicationEvent subtypes.
 */
package com.selrorel.common.core.event

sealed interface NavigationEvent : ApplicationEvent {
    data object CheckForPendingApprovals : NavigationEvent

    data object HideSplashScreen : NavigationEvent
}
