package com.selrorel.common.ui.components.inputs.numberField

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The success message under a number field, with the check icon in the success colour. An empty
 * text shows nothing, so a field without feedback keeps its layout.
 */
@Composable
fun ValidMessage(text: String, modifier: Modifier = Modifier) {
    if (text.isNotEmpty()) {
        NumberFieldMessages(
            messages = listOf(getDefaultNumberFieldMessage(text = text, success = true, showValidation = true)),
            modifier = modifier,
        )
    }
}
