/*
 * Carries a snackbar's background and text colors; unset ones stay Color.Unspecified.
 */
package com.selrorel.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class SnackbarColors(
    val background: Color = Color.Unspecified,

    val text: Color = Color.Unspecified,
)
