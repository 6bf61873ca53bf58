package com.selrorel.common.ui.components.inputs.numberField

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonIcon
import com.selrorel.common.ui.components.text.TextLabel
import com.selrorel.common.ui.theme.MeineBigTheme

private const val BOX_COUNT = 6

/**
 * A maskable number input field made of boxes, with a button to show or hide the input.
 *
 * @param label An optional label for the field.
 * @param value The text to be displayed in the fields.
 * @param onValueChange Called when the entered value changes.
 * @param a11yText The accessibility text for the field.
 * @param modifier An optional [Modifier].
 * @param onDone Called when the input is done.
 * @param length The number of boxes of the field. Default: 6.
 * @param isError If true, the field is in an error state.
 * @param isSuccess If true, the field is in a success state.
 * @param isDoneEnabled If true, the done action is enabled.
 * @param iconResMasked The [DrawableRes] shown by the show/hide icon while the input is **UNMASKED**.
 * @param iconResNotMasked The [DrawableRes] shown by the show/hide icon while the input is **MASKED**.
 * @param contentDescriptionMasked The content description of the show/hide icon when **MASKED**.
 * @param contentDescriptionNotMasked The content description of the show/hide icon when **UNMASKED**.
 * @param stateDescriptionMasked The state description of the show/hide icon when **MASKED**.
 * @param stateDescriptionNotMasked The state description of the show/hide icon when **UNMASKED**.
 * @param messages Composable function that contains the error, helper or success messages.
 * @param onFocusChanged Called with false when the field is stopped or disposed outside of a configuration change.
 * @param testIdentifier An identifier used in testing.
 * @param isInitialInputMasked Whether the input is initially masked or not.
 * @param enabled Whether the field is enabled.
 * @param requestFocus Whether the field requests focus.
 * @param isSecure If true, screenshots are blocked while the field is started.
 */
@Composable
fun NumberField(
    @StringRes label: Int?,
    value: String,
    onValueChange: (String) -> Unit,
    a11yText: String,
    modifier: Modifier = Modifier,
    onDone: () -> Unit = {},
    length: Int = BOX_COUNT,
    isError: Boolean = false,
    isSuccess: Boolean = false,
    isDoneEnabled: Boolean = false,
    @DrawableRes iconResMasked: Int = R.drawable.big_eye_closed,
    @DrawableRes iconResNotMasked: Int = R.drawable.big_eye_open,
    contentDescriptionMasked: String = stringResource(id = R.string.NumberField_ShowPassword),
    contentDescriptionNotMasked: String = stringResource(id = R.string.NumberField_HidePassword),
    stateDescriptionNotMasked: String = stringResource(R.string.NumberField_PasswordVisible),
    stateDescriptionMasked: String = stringResource(R.string.NumberField_PasswordHidden),
    messages: @Composable () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    testIdentifier: String? = null,
    isInitialInputMasked: Boolean = true,
    enabled: Boolean = true,
    requestFocus: Boolean = true,
    isSecure: Boolean = true,
) {
    // The digits use the input field's label colour.
    val textStyle = MeineBigTheme.typography.textBodyMedium.copy(color = MeineBigTheme.colors.inputField.backgroundFlat_enabled_label)

    Column(
        modifier = modifier,
    ) {
        if (label != null) {
            TextLabel(label)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // rememberSaveable keeps the mask choice across recreation; isInitialInputMasked is read
        // only when no saved state exists.
        val isMasked = rememberSaveable { mutableStateOf(isInitialInputMasked) }

        // secure mode prevents screenshots while the field is started
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        // The effect runs again on each start, so the flag is restored after returning from the
        // background.
        LifecycleStartEffect(isSecure, context, lifecycleOwner = lifecycleOwner) {
            // A context that is not itself an Activity casts to null, so no window is found and
            // FLAG_SECURE is neither set nor cleared.
            val activity = context as? Activity
            val window = activity?.window
            // A flag that was already set (e.g. by MainActivity) is left in place on stop.
            val wasSecure = window != null &&
                (window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
            if (isSecure && window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }

            onStopOrDispose {
                // Focus loss is reported only when the context is an Activity and it is not being
                // recreated for a configuration change, so rotating keeps the field's focus state;
                // with a non-Activity context onFocusChanged is never called from here.
                if (context is Activity && !context.isChangingConfigurations) {
                    onFocusChanged(false)
                }
                // The flag is cleared on stop or dispose only when this field set it.
                if (isSecure && !wasSecure) window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

        // The layout is computed for length boxes, so box width and row count follow
        // length.
        val boxWidthAndRows = getBoxWidthAndRows(textStyle, length)

        NumberBoxes(
            value = value,
            length = length,
            isError = isError,
            isSuccess = isSuccess,
            inputMasked = isMasked.value,
            a11yText = a11yText,
            rows = boxWidthAndRows.second,
            boxWidth = boxWidthAndRows.first,
            textStyle = textStyle,
            onValueChange = onValueChange,
            onDone = onDone,
            isDoneEnabled = isDoneEnabled,
            trailingIconButton = {
                val density = LocalDensity.current
                val iconHeight = remember(density, textStyle) {
                    // The icon is as tall as one text line, so it grows with font scale; it is
                    // recomputed only when density or text style changes.
                    with(density) { textStyle.lineHeight.toDp() }
                }
                val iconRes = if (!isMasked.value) iconResMasked else iconResNotMasked
                val iconContentDescription = if (isMasked.value) contentDescriptionMasked else contentDescriptionNotMasked
                ButtonIcon(
                    iconRes,
                    android.R.attr.label,
                    iconContentDescription,
                    onClick = { isMasked.value = !isMasked.value },
                    size = iconHeight,
                    modifier = Modifier.semantics {
                        // Screen readers hear the current visibility, which is read again on each
                        // toggle.
                        stateDescription = if (!isMasked.value) stateDescriptionNotMasked else stateDescriptionMasked
                    },
                )
            },
            testIdentifier = testIdentifier,
            enabled = enabled,
            requestFocus = requestFocus,
        )

        Spacer(modifier = Modifier.height(8.dp))
        messages()
    }
}

/**
 * Narrow-width and doubled-font previews show how the boxes wrap into rows.
 */
@Preview(widthDp = 240, heightDp = 260)
@Composable
private fun NumberFieldSmallDevicePreview() = MeineBigTheme {
    NumberField(
        label = R.string.NumberField_label,
        value = "",
        onValueChange = {},
        a11yText = "Pin",
        modifier = Modifier.padding(16.dp),
    )
}

@Preview(widthDp = 240, heightDp = 260, fontScale = 2f)
@Composable
private fun NumberFieldSmallDeviceBigFontPreview() = MeineBigTheme {
    NumberField(
        label = R.string.NumberField_label,
        value = "",
        onValueChange = {},
        a11yText = "Pin",
        modifier = Modifier.padding(16.dp),
    )
}

@Preview(fontScale = 2f)
@Composable
private fun NumberFieldBigFontPreview() = MeineBigTheme {
    NumberField(
        label = R.string.NumberField_label,
        value = "",
        onValueChange = {},
        a11yText = "Pin",
        modifier = Modifier.padding(16.dp),
    )
}

@Preview
@Composable
private fun NumberFieldPreview() = MeineBigTheme {
    NumberField(
        label = R.string.NumberField_label,
        value = "",
        onValueChange = {},
        a11yText = "Pin",
        modifier = Modifier.padding(16.dp),
    )
}
