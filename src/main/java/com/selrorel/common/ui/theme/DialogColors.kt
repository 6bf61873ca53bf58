/*
 * Groups five dialog colors in one immutable value; any slot left unset stays Color.Unspecified.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.graphics.Color

data class DialogColors(
    val background: Color = Color.Unspecified,
    val outline: Color = Color.Unspecified,
    val headline: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val errorIcon: Color = Color.Unspecified
)
