package com.selrorel.bigtionaer.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Shows the element given by [visible] after 500ms.
 */
internal suspend fun showAfterDelay(visible: MutableState<Boolean>) {
    // If the coroutine is cancelled during the delay, visible keeps its old value.
    delay(500L)
    visible.value = true
}
