/*
 * Session lifecycle events; all variants are data-less objects except the expiry warning, which
 * carries seconds until logout.
 */
package com.selrorel.common.core.event

sealed interface SessionEvent : ApplicationEvent {
    data object RefreshAccessToken : SessionEvent
    data object ForceLogout : SessionEvent

    data object LogoutSwitchUser : SessionEvent

    data object Logout : SessionEvent

    data class SessionAboutToExpire(val secondsTillLogout: Int) : SessionEvent
}
