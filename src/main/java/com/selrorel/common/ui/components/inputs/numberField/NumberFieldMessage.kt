/*
 * Bundles the text, drawable icon resource and color shown as a number field message.
 */
package com.selrorel.common.ui.components.inputs.numberField

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * a11yIconText defaults to null when the icon is given no accessibility text.
 */
data class NumberFieldMessage(
    val message: String,
    @DrawableRes val icon: Int,
    val color: Color,
    val a11yIconText: String? = null
)
