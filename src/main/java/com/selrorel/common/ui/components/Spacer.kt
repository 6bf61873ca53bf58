/*
 * Supplies a vertical gap composable that reserves height only, 24dp unless the caller passes
 * another value.
 */
package com.selrorel.common.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VerticalSpacer(
    height: Dp = 24.dp,
) {
    Spacer(modifier = Modifier.height(height))
}
