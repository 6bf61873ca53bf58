package com.selrorel.common.ui.util

import com.selrorel.common.ui.interfaces.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Object for holding common utils throughout the app
 */
object ViewModelUtils {

    /**
     * Sends from a new coroutine so a suspending send on a full or rendezvous channel never blocks
     * the caller; the event is lost if the scope is cancelled first.
     */
    fun <T: UiEvent> CoroutineScope.sendUiEvent(channel: Channel<T>, event: T) {
        launch {
            channel.send(event)
        }
    }
}
