/*
 * Sealed root type for every event carried by the application event bus.
 */
package com.selrorel.common.core.event

sealed interface ApplicationEvent
