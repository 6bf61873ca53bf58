/*
 * Holds one radio option: a label, Compose-observable selection state, and a click callback.
 */
package com.selrorel.common.ui.components.cards

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class RadioCardData(
    val title: String = "",
    val isSelected: MutableState<Boolean> = mutableStateOf(false),
    val action: () -> Unit = {}
)
