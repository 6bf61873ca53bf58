/*
 * Renders a fixed-length numeric code as a grid of boxes, backed by one invisible text field that
 * receives all typing. The field's modifier stretches it over the whole box area with
 * `matchParentSize`, and its empty `decorationBox` keeps it from drawing anything. The field keeps
 * its own `TextFieldValue` state, but the boxes are drawn from the caller's `value`, so digits
 * appear only after the caller passes the new text back. Taps on any row refocus the field and
 * show the keyboard. The rows share the field's interaction source.
 */
package com.selrorel.common.ui.components.inputs.numberField

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleTestId

// Composable to input a fixed number code.
@Composable
fun NumberBoxes(
  length: Int,
  value: String,
  inputMasked: Boolean,
  a11yText: String,
  rows: Int,
  boxWidth: Dp,
  textStyle: TextStyle,
  modifier: Modifier = Modifier,
  isError: Boolean = false,
  isSuccess: Boolean = false,
  onValueChange: (String) -> Unit = {},
  onDone: () -> Unit = {},
  isDoneEnabled: Boolean = false,
  trailingIconButton: @Composable () -> Unit = {},
  testIdentifier: String? = null,
  enabled: Boolean = true,
  requestFocus: Boolean = true,
) {
  val focusRequester = remember { FocusRequester() }
  val interactionSource = remember { MutableInteractionSource() }
  val keyboardController = LocalSoftwareKeyboardController.current

  // Saved with `TextFieldValue.Saver` so text and selection survive recreation; the caret starts
  // after the last character.
  val textFieldValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
    mutableStateOf(
      TextFieldValue(
        text = value,
        selection = TextRange(value.length)
      )
    )
  }

  // Keeps the internal field in step when the caller changes `value` from outside, moving the
  // caret to the end; it is skipped when the text already matches, which avoids overwriting the
  // selection after the user's own edits.
  LaunchedEffect(value) {
    if (value != textFieldValue.value.text) {
      textFieldValue.value = textFieldValue.value.copy(
        text = value,
        selection = TextRange(value.length)
      )
    }
  }

  if (requestFocus) {
    // The `true` key runs this once when the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
      focusRequester.requestFocus()
      keyboardController?.show()
    }
  }

  Box(
    modifier = modifier.wrapContentSize(),
  ) {
    // Edits are accepted only if the whole text is digits and no longer than `length`; otherwise
    // the field keeps its previous value, so pasting "12a" or a seventh digit into a six-digit
    // code is dropped.
    BasicTextField(
      value = textFieldValue.value,
      onValueChange = { newTextFieldValue: TextFieldValue ->
        if (newTextFieldValue.text.length <= length &&
          newTextFieldValue.text.all { it.isDigit() }
        ) {
          // The caret is forced to the end, so the user can only append or delete from the end of
          // the code.
          textFieldValue.value = newTextFieldValue.copy(
            selection = TextRange(newTextFieldValue.text.length)
          )

          // Selection-only changes produce the same text and do not notify the caller.
          if (newTextFieldValue.text != value) {
            onValueChange(newTextFieldValue.text)
          }
        }
      },
      modifier = Modifier
        .focusRequester(focusRequester)
        .matchParentSize()
        .semantics(mergeDescendants = false) {
          contentDescription = a11yText
          if (testIdentifier != null) {
            testTag = testIdentifier.handleTestId("input")
          }
        },
      enabled = enabled,
      keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword,
        imeAction = if (isDoneEnabled) ImeAction.Done else ImeAction.Default,
      ),
      keyboardActions = KeyboardActions(
        onDone = {
          onDone()
        },
      ),
      visualTransformation = PasswordVisualTransformation(),
      interactionSource = interactionSource,
      decorationBox = {},
    )

    Column(
      modifier = Modifier.wrapContentSize(),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Each row is clickable so tapping the visible boxes focuses the hidden field beneath them.
      repeat(rows) { row ->
        Row(
          modifier = Modifier
            .semantics(mergeDescendants = false) {
              contentDescription = a11yText
            }
            .clickable(
              interactionSource = interactionSource,
              indication = null,
              onClick = {
                focusRequester.requestFocus()
                keyboardController?.show()
              }
            ),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Boxes per row come from integer division, e.g. length 6 with 2 rows gives 3, so row 1,
          // index 0 shows character 3 of `value`.
          val gridSize = length / rows
          repeat(gridSize) { index ->
            val character = value.getOrNull(row * gridSize + index)
              ?.let {
                if (inputMasked) '●' else it
              }
            // Marks the box the next digit will fill: with value "12", the box at overall position
            // 2 gets focus styling; when the code is full, no box matches.
            val isFocused = value.length == row * gridSize + index
            val inputTestID = "$testIdentifier-$index"

            NumberInput(
              width = boxWidth,
              height = boxWidth * 1.217f,
              textStyle = textStyle,
              value = character,
              enabled = enabled,
              isError = isError,
              isSuccess = isSuccess,
              hasFocus = isFocused,
              testIdentifier = inputTestID,
            )
          }

          // The trailing button is placed only after the boxes of the last row.
          if (row == rows - 1) {
            trailingIconButton()
          }
        }
      }
    }
  }
}



@Composable
private fun NumberBoxesPreview() {
  MeineBigTheme {
  }
}
