package com.selrorel.common.ui.components.inputs

import androidx.compose.ui.graphics.Color

/**
 * One color per helper-content state, as InputFieldHelper picks them; internal to the module.
 */
internal data class InputFieldHelperColors(
    val enabledContent: Color,
    val enabledSuccessContent: Color,
    val enabledErrorContent: Color,
    val disabledContent: Color,
)
