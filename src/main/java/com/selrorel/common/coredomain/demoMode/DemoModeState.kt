package com.selrorel.common.coredomain.demoMode

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton state holder for demo mode.
 */
@Singleton
class DemoModeState @Inject constructor() {

    /**
     * Starts inactive. StateFlow compares by equality, so setting the current value again emits
     * nothing to collectors.
     */
    private val _isDemoModeActive = MutableStateFlow(false)

    /**
     * Observable flow of demo mode state.
     */
    val isDemoModeActive: StateFlow<Boolean> = _isDemoModeActive.asStateFlow()

    /**
     * Set the demo mode state.
     *
     * @param active true to activate demo mode, false to deactivate
     */
    fun setDemoMode(active: Boolean) {
        _isDemoModeActive.value = active
    }
}
