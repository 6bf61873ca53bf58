package com.selrorel.common.ui.components.indicators

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

object LoadingIndicator {

    /**
     * Outside a LoadingIndicator this returns the default state, which no indicator watches.
     */
    @Composable
    fun isLoading(): MutableState<Boolean> = LocalIsLoading.current

}
