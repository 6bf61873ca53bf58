/*
 * Builds the two Material 3 outlined text field colour sets, flat and graphic, by copying the
 * library's default outlined colours and overriding text, container, indicator, trailing icon and
 * label slots with entries from the theme's inputField palette. Any slot not named in a copy call,
 * such as leading icons, cursor, selection and supporting text, keeps the Material default. Both
 * functions must be called from composition because OutlinedTextFieldDefaults.colors() is itself
 * composable. Callers pick one set and pass it to an outlined text field.
 */
package com.selrorel.common.ui.theme.color

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * Builds the flat style. Focused and unfocused states share value, container, icon, label and
 * placeholder colours and differ only in indicator colour, so focus shows only on the border. The
 * error state reuses the enabled value, container, icon and label colours and switches only the
 * indicator to the error border. All three placeholder slots, disabled included, read the enabled
 * placeholder entry, so a disabled field's placeholder looks the same as an enabled one.
 */
@Composable
fun backgroundFlatTextFieldColors(): TextFieldColors =
    OutlinedTextFieldDefaults.colors().copy(
        focusedTextColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_value,
        unfocusedTextColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_value,
        disabledTextColor = MeineBigTheme.colors.inputField.backgroundFlat_disabled_value,
        errorTextColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_value,
        focusedContainerColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_background,
        unfocusedContainerColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_background,
        disabledContainerColor = MeineBigTheme.colors.inputField.backgroundFlat_disabled_background,
        errorContainerColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_background,
        focusedIndicatorColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_border_focused,
        unfocusedIndicatorColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_border,
        disabledIndicatorColor = MeineBigTheme.colors.inputField.backgroundFlat_disabled_border,
        errorIndicatorColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_error_border,
        focusedTrailingIconColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_icon,
        unfocusedTrailingIconColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_icon,
        disabledTrailingIconColor = MeineBigTheme.colors.inputField.backgroundFlat_disabled_icon,
        errorTrailingIconColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_icon,
        focusedLabelColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_label,
        unfocusedLabelColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_label,
        disabledLabelColor = MeineBigTheme.colors.inputField.backgroundFlat_disabled_label,
        errorLabelColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_label,
        focusedPlaceholderColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_placeholder,
        unfocusedPlaceholderColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_placeholder,
        disabledPlaceholderColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_placeholder,
    )

/**
 * Builds the graphic style with the same state mapping as the flat style: error keeps the enabled
 * colours except for the indicator, and focus changes only the indicator. The focused indicator
 * reads the flat palette's focused border entry rather than a graphic one. No placeholder slots
 * are set here, so placeholders use the Material default colours instead of inputField values.
 */
@Composable
fun backgroundGraphicTextFieldColors(): TextFieldColors =
    OutlinedTextFieldDefaults.colors().copy(
        focusedTextColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_value,
        unfocusedTextColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_value,
        disabledTextColor = MeineBigTheme.colors.inputField.backgroundGraphic_disabled_value,
        errorTextColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_value,
        focusedContainerColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_background,
        unfocusedContainerColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_background,
        disabledContainerColor = MeineBigTheme.colors.inputField.backgroundGraphic_disabled_background,
        errorContainerColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_background,
        focusedIndicatorColor = MeineBigTheme.colors.inputField.backgroundFlat_enabled_border_focused,
        unfocusedIndicatorColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_border,
        disabledIndicatorColor = MeineBigTheme.colors.inputField.backgroundGraphic_disabled_border,
        errorIndicatorColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_error_border,
        focusedTrailingIconColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_icon,
        unfocusedTrailingIconColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_icon,
        disabledTrailingIconColor = MeineBigTheme.colors.inputField.backgroundGraphic_disabled_icon,
        errorTrailingIconColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_icon,
        focusedLabelColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_label,
        unfocusedLabelColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_label,
        disabledLabelColor = MeineBigTheme.colors.inputField.backgroundGraphic_disabled_label,
        errorLabelColor = MeineBigTheme.colors.inputField.backgroundGraphic_enabled_label,
    )
