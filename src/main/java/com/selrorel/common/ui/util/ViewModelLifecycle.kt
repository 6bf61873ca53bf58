/*
 * Keeps a lifecycle observer attached to the owner's lifecycle while this composable is in
 * composition. It adds the observer on entry and removes it on disposal.
 */
package com.selrorel.common.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ViewModelLifecycle(
    lifecycleOwner: LifecycleOwner,
    lifecycleObserver: LifecycleEventObserver,
) {
    // The effect is keyed only on the owner, so passing a different observer on its own does not
    // re-register it.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
