/*
 * Adds a fixed vertical gap, of the given height in dp, between composables.
 */
package com.selrorel.common.ui.util

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun VerticalSpacer(dp: Dp) {
    Spacer(modifier = Modifier.height(dp))
}
