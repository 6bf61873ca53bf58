/*
 * Wraps the Material 3 Snackbar in a composable that takes only a message, adding 16 dp outer
 * padding, 4 dp corners and theme snackbar colors for background and text.
 */
package com.selrorel.common.ui.designsystem.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun Snackbar(message: String) {
    // Calls the Material 3 overload, because these named arguments don't fit this one-parameter
    // function.
    Snackbar(
        modifier = Modifier.padding(16.dp),
        shape = RoundedCornerShape(4.dp),
        containerColor = MeineBigTheme.colors.snackbarColors.background,
    ) {
        TextBody(
            text = message,
            color = MeineBigTheme.colors.snackbarColors.text,
        )
    }
}
