package com.selrorel.common.ui.util

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LifecycleEventEffect

/**
 * A composable effect that calls [onResume] when the composable is resumed (i.e., visible to the user),
 * but only if the [SavedStateHandle] contains a boolean "reload" value set to `true`.
 *
 * This allows triggering a reload action only when returning from another screen that sets a "reload" flag
 * to `true` on the [SavedStateHandle]. After triggering the action, the "reload" flag is reset to `false`.
 *
 * Example usage:
 * - Use this in screens where you want to reload or refresh data when the user navigates back **only**
 *   if a specific screen (e.g. a form or detail screen) explicitly sets the "reload" flag to `true`.
 * - If the flag is not set, nothing will happen on resume.
 *
 * @param savedStateHandle The [SavedStateHandle] used to check the "reload" flag.
 * @param onResume Callback to execute when resuming if the "reload" flag is `true`.
 */
@Composable
fun OnResumeReloadEffect(
    savedStateHandle: SavedStateHandle,
    onResume: () -> Unit,
) {
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // A missing key reads as false, so screens that never set the flag do nothing on resume.
        val reload = savedStateHandle.get<Boolean>("reload") ?: false

        if (reload) {
            onResume()
            // The flag is cleared only after the callback returns, so each true value triggers one
            // reload. If the callback throws, the flag stays true.
            savedStateHandle["reload"] = false
        }
    }
}
