/*
 * Draws a 1dp horizontal rule in the theme's card divider color, passing the caller's modifier
 * through unchanged.
 */
package com.selrorel.common.ui.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun Divider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = MeineBigTheme.colors.card.primary_divider
    )
}
