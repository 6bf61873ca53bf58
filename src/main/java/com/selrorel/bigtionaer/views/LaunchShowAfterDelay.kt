/*
 * Runs showAfterDelay in a fresh main-dispatcher coroutine scope, so code outside a coroutine can
 * trigger the delayed show.
 */
package com.selrorel.bigtionaer.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun launchShowAfterDelay(visible: MutableState<Boolean>) {
    CoroutineScope(Dispatchers.Main).launch {
        showAfterDelay(visible)
    }
}
