/*
 * Compose info buttons that open an explanatory dialog when tapped. Both public variants only pick
 * a theme tint and forward everything to InfoDialogButton. That function owns a saveable
 * visibility flag: the icon's click sets it to true, and while it is true a CustomDialog is
 * composed. The dialog's primary button sets it back to false, which closes the dialog.
 */
package com.selrorel.common.ui.components.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Uses the backgroundGraphic_text tint and leaves isCommonPrimaryButtonStyle at its default of
 * false.
 */
@Composable
fun WhiteInfoButton(
  infoDialogData: DialogData,
  testTag: String,
  modifier: Modifier = Modifier,
  onLifecycleEvent: ((lifecycleEvent: Lifecycle.Event, arguments: Map<String, String>) -> Unit)? = null,
) {
  InfoDialogButton(
    infoDialogData = infoDialogData,
    tint = MeineBigTheme.colors.backgroundGraphic_text,
    testTag = testTag,
    modifier = modifier,
    onLifecycleEvent = onLifecycleEvent,
  )
}

/**
 * Same as WhiteInfoButton but with the backgroundFlat_headline tint, and it passes the dialog's
 * primary button style through to the dialog.
 */
@Composable
fun BlueInfoButton(
  infoDialogData: DialogData,
  testTag: String,
  modifier: Modifier = Modifier,
  onLifecycleEvent: ((lifecycleEvent: Lifecycle.Event, arguments: Map<String, String>) -> Unit)? = null,
  isCommonPrimaryButtonStyle: Boolean = false
) {
  InfoDialogButton(
    infoDialogData = infoDialogData,
    tint = MeineBigTheme.colors.backgroundFlat_headline,
    testTag = testTag,
    isCommonPrimaryButtonStyle = isCommonPrimaryButtonStyle,
    modifier = modifier,
    onLifecycleEvent = onLifecycleEvent,
  )
}

@Composable
private fun InfoDialogButton(
  infoDialogData: DialogData,
  tint: Color,
  testTag: String,
  modifier: Modifier = Modifier,
  onLifecycleEvent: ((lifecycleEvent: Lifecycle.Event, arguments: Map<String, String>) -> Unit)? = null,
  isCommonPrimaryButtonStyle: Boolean = false
) {
  // rememberSaveable keeps the flag across configuration changes and activity recreation, so an
  // open dialog is shown again afterwards.
  val isDialogVisible = rememberSaveable { mutableStateOf(value = false) }
  if (isDialogVisible.value) {
    // The dialog tag is derived from the button's tag, for example "help" becomes
    // "help-InfoDialog".
    val dialogTestTag = "$testTag-InfoDialog"
    val dialogCloseText =
      stringResource(id = R.string.Button_InfoButton_DialogClose)

    // The copy overrides the caller's primary button text and click handler, so the primary button
    // only closes the dialog.
    CustomDialog(
      data = infoDialogData.copy(
        primaryButtonText = dialogCloseText,
        primaryButtonAction = { isDialogVisible.value = false },
        isCommonPrimaryButtonStyle = isCommonPrimaryButtonStyle,
        titlePicture = R.drawable.big_blue_info_kreis,
        testTag = dialogTestTag,
      ),
      onLifecycleEvent = onLifecycleEvent,
    )
  }

  // This localized text is announced by accessibility services for the icon-only button.
  val contentDescription: String =
    stringResource(id = R.string.Button_InfoButton_ButtonDescription)
  InfoButton(
    tint = tint,
    contentDescription = contentDescription,
    testTag = testTag,
    onClick = { isDialogVisible.value = true },
    modifier = modifier
  )
}

@Composable
private fun InfoButton(
  tint: Color,
  contentDescription: String?,
  testTag: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Remembered so the same source and its ripple state survive recomposition.
  val interactionSource = remember { MutableInteractionSource() }

  // The 44dp box gives a larger touch target around the 24dp icon, and the unbounded ripple can
  // draw past the box's bounds.
  Box(
    modifier = modifier
      .size(size = 44.dp)
      .clickable(
        onClick = onClick,
        interactionSource = interactionSource,
        indication = ripple(bounded = false)
      )
      .semantics(mergeDescendants = false) {
        this.testTag = handleUniqueTestId(testTag)
        // A null description leaves the semantics property unset rather than setting it to an
        // empty value.
        contentDescription?.let { this.contentDescription = it }
      },
    contentAlignment = Alignment.Center
  ) {
    // The icon has no description of its own because the enclosing Box already provides one, so it
    // is not announced twice.
    Icon(
      painter = painterResource(id = R.drawable.big_white_info_kreis),
      contentDescription = null,
      modifier = Modifier.size(size = 24.dp),
      tint = tint
    )
  }
}

@DefaultPreviews
@Composable
private fun ButtonsPreview() {
  MeineBigTheme { }
}
