/*
 * Carries link text colors for flat and graphic backgrounds, each Color.Unspecified unless set.
 */
package com.selrorel.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class TextLinkColors(
    val backgroundFlat_text: Color = Color.Unspecified,
    val backgroundGraphic_text: Color = Color.Unspecified,
)
