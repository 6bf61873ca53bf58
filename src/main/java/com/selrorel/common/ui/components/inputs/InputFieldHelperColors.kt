package com.selrorel.common.ui.components.inputs

import androidx.compose.ui.graphics.Color

/**
 * One color per helper-content state; private, so visible only in this file.
 */
private data class InputFieldHelperColors(
    val enabledContent: Color,
    val enabledSuccessContent: Color,
    val enabledErrorContent: Color,
    val disabledContent: Color,
)
