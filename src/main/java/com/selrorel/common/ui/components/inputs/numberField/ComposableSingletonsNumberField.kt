/*
 * Defines composable lambdas for NumberField: one has an empty body, and four render NumberField
 * with identical arguments. Each of the four holds its own string in rememberSaveable state,
 * starting at "123", and passes it as the field value with an empty updateValue callback. The
 * label comes from the BitIamSetAppCodeScreen_AppCodeLabel string resource in this module's R
 * class.
 */
package com.selrorel.common.ui.components.inputs.numberField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

import com.selrorel.common.ui.R

// Singleton lambdas
internal val emptyNumberFieldContent: @Composable (() -> Unit) = {

}

/**
 * Each lambda remembers its own state slot, so the four lambdas never share the string even though
 * they start with the same value.
 */
internal val numberFieldPreviewContent: @Composable (() -> Unit) = {
  var stringToSubmit by rememberSaveable { mutableStateOf("123") }
  NumberField(
    label = R.string.BitIamSetAppCodeScreen_AppCodeLabel,
    valueOfTextFieldWithoutSuffix = stringToSubmit,
    updateValue = {},
    errorHelperText = "Pin eingeben",
    maxLength = 6,
  )
}

internal val numberFieldSecondPreviewContent: @Composable (() -> Unit) = {
  var stringToSubmit by rememberSaveable { mutableStateOf("123") }
  NumberField(
    label = R.string.BitIamSetAppCodeScreen_AppCodeLabel,
    valueOfTextFieldWithoutSuffix = stringToSubmit,
    updateValue = {},
    errorHelperText = "Pin eingeben",
    maxLength = 6,
  )
}

internal val numberFieldThirdPreviewContent: @Composable (() -> Unit) = {
  var stringToSubmit by rememberSaveable { mutableStateOf("123") }
  NumberField(
    label = R.string.BitIamSetAppCodeScreen_AppCodeLabel,
    valueOfTextFieldWithoutSuffix = stringToSubmit,
    updateValue = {},
    errorHelperText = "Pin eingeben",
    maxLength = 6,
  )
}

internal val numberFieldFourthPreviewContent: @Composable (() -> Unit) = {
  var stringToSubmit by rememberSaveable { mutableStateOf("123") }
  NumberField(
    label = R.string.BitIamSetAppCodeScreen_AppCodeLabel,
    valueOfTextFieldWithoutSuffix = stringToSubmit,
    updateValue = {},
    errorHelperText = "Pin eingeben",
    maxLength = 6,
  )
}
