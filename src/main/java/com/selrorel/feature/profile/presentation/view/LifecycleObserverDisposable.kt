/*
 * Lets a Compose disposable effect detach a lifecycle observer when the effect leaves composition
 * or restarts.
 */
package com.selrorel.feature.profile.presentation.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    /**
     * Removes only this observer; other observers on the owner's lifecycle stay registered.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
