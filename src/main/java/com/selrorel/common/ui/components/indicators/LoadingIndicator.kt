package com.selrorel.common.ui.components.indicators

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState

object LoadingIndicator {

    /**
     * Outside a LoadingIndicator this returns the default state, which no indicator watches.
     * A screen that is left while still loading takes the overlay with it.
     */
    @Composable
    fun isLoading(): MutableState<Boolean> = LocalIsLoading.current.also { isLoading ->
        DisposableEffect(isLoading) { onDispose { isLoading.value = false } }
    }

}
