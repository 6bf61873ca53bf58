package com.selrorel.feature.bitIam.presentation.view.welcome

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun AwaitPointerEventScope.detectLogoLongClick(
    scope: CoroutineScope,
    onLogoLongClick: () -> Unit
) {
    // Loops forever so that each new press starts its own timer.
    while (true) {
        awaitFirstDown()
        // Fires only if the pointer is held down for ten seconds
        val job = scope.launch {
            delay(10000L)
            onLogoLongClick()
        }

        // Lifting or cancelling the pointer before ten seconds cancels the timer, so the callback
        // never fires.
        waitForUpOrCancellation()
        job.cancel()
    }
}
