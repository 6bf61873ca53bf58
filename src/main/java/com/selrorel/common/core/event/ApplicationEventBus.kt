/*
 * Singleton bus that broadcasts each ApplicationEvent to all current collectors of
 * applicationEvents.
 */
package com.selrorel.common.core.event

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

@Singleton
class ApplicationEventBus @Inject constructor() {
    /**
     * With no replay and no buffer, events sent while nothing is collecting are lost.
     */
    private val _applicationEvents = MutableSharedFlow<ApplicationEvent>()
    val applicationEvents: SharedFlow<ApplicationEvent> = _applicationEvents.asSharedFlow()

    suspend fun sendEvent(applicationEvent: ApplicationEvent) {
        // Suspends until every active collector has received the event.
        _applicationEvents.emit(applicationEvent)
        Timber.d("Session event triggered: $applicationEvent")
    }
}
