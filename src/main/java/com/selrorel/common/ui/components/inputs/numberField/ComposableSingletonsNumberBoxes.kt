/*
 * Holds top-level composable lambdas for the number boxes input. Two have empty bodies and render
 * nothing. The third renders NumberBoxes with fixed arguments and reads its value from a saveable
 * string state.
 */
package com.selrorel.common.ui.components.inputs.numberField

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Singleton lambdas
internal val emptyNumberBoxesContent: @Composable (() -> Unit) = {

}

/**
 * Takes a composable content lambda but never invokes it, so nothing passed in is shown.
 */
internal val emptyNumberBoxesWrapper: @Composable ((@Composable () -> Unit) -> Unit) = {

}

/**
 * The initial value "2222" lives in rememberSaveable state so it survives configuration changes.
 * Both callbacks are empty lambdas.
 */
internal val numberBoxesPreviewContent: @Composable (() -> Unit) = {
  var stringToSubmit by rememberSaveable { mutableStateOf("2222") }
  NumberBoxes(
    maxLength = 6,
    valueOfTextFieldWithoutSuffix = stringToSubmit,
    isError = false,
    errorHelperText = "Passwort eingeben",
    charactersBeforeMarker = 1,
    widthOfDigitsSymbol = 40.dp,
    textStyleOfSymbols = TextStyle(color = Color.Black),
    onValueChange = {},
    onSubmit = {},
  )
}
