/*
 * Holds fixed composable lambdas that each render one dialog with hard-coded content: two build
 * CustomDialogUi from a DialogData, and one builds SimpleCustomDialog. Nested objects group the
 * lambdas by the dialog they show. Every button, toggle and link action is an empty lambda, and
 * lifecycle events are only printed to standard output, so showing these has no effect beyond the
 * UI.
 */
package com.selrorel.common.ui.components.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.text.TextListData

/**
 * The outer object holds no state of its own; it serves only as a namespace, and its nested
 * objects carry the lambdas.
 */
object ComposableSingletons {

    /**
     * This object is initialised on first access, so each lambda below is created once and the
     * same instance is handed to every caller.
     */
    object CustomDialogKt{
        /**
         * Title, text and button labels come from stringResource, so they are resolved each time
         * this composes and follow the current configuration, unlike the literal strings in the
         * other lambdas.
         */
        val biometryDialogContent: @Composable (() -> Unit) = {
            CustomDialogUi(
                dialogData = DialogData(
                    title = stringResource(R.string.DashboardViewModel_SetupBiometryDialogTitle),
                    text = stringResource(R.string.DashboardViewModel_SetupBiometryDialogText),
                    primaryButtonText = stringResource(R.string.DashboardViewModel_SetupBiometryDialogPositive),
                    secondaryButtonText = stringResource(R.string.DashboardViewModel_SetupBiometryDialogNegative),
                    titlePicture = R.drawable.big_icons_light_biometrie_aktivieren,
                    testTag = "testTag",
                    primaryButtonAction = { },
                    secondaryButtonAction = { }
                ),
                onLifecycleEvent = { event, data -> println("Lifecycle event: $event with context: $data") },
                isLoading = false
            )
        }

        /**
         * Sets many optional DialogData fields at once, including the highlight flag, a toggle, a
         * link and three list items. The text carries b, i and u tags nested up to three deep, and
         * customLinkLabelMap is an empty mutable map.
         */
        val allOptionsDialogContent: @Composable (() -> Unit) = {
            CustomDialogUi(
                dialogData = DialogData(
                    title = "Title",
                    text = "This is <b>bold</b> and <i>italic</i> text with <u>underline</u>. <b><i><u>All styles together.</u></i></b>",
                    primaryButtonText = "Primary",
                    primaryButtonAction = { },
                    secondaryButtonText = "Secondary",
                    secondaryButtonAction = { },
                    largeTitle = "Large Title",
                    titlePicture = R.drawable.big_icons_light_biometrie_aktivieren,
                    titleAnnotationPicture = R.drawable.big_icons_light_biometrie_aktivieren,
                    toggleText = "Toggle",
                    dynamicTitle = "Dynamic Title",
                    dynamicText = "Dynamic Text",
                    linkText = "Link",
                    testTag = "testTag",
                    highlightAlert = true,
                    changedToggleAction = { },
                    linkTextAction = { },
                    showPrimaryButtonImmediately = true,
                    customLinkLabelMap = mutableMapOf(),
                    titleDescription = "Title Description",
                    textDescription = "Text Description",
                    textList = listOf(
                        TextListData(text = "This is a list item"),
                        TextListData(text = "This is another list item"),
                        TextListData(text = "This is a third list item")
                    )
                ),
                onLifecycleEvent = { event, data -> println("Lifecycle event: $event with context: $data") },
                isLoading = false
            )
        }
    }

    /**
     * Holds the single SimpleCustomDialog lambda, kept apart from the CustomDialogUi ones.
     */
    object DialogTextFieldKt{
        /**
         * Passes isError true and showTitle true, with fixed identifier strings for the text
         * input, the button and the title. It reuses the same tagged text as
         * allOptionsDialogContent, and customLinkLabelMap is again an empty mutable map.
         */
        val simpleDialogContent: @Composable (() -> Unit) = {
            SimpleCustomDialog(
                title = "Title",
                primaryButtonText = "Primary",
                onPrimaryButtonClicked = { },
                text = "This is <b>bold</b> and <i>italic</i> text with <u>underline</u>. <b><i><u>All styles together.</u></i></b>",
                customIcon = R.drawable.big_icons_light_biometrie_aktivieren,
                identifierTextInput = "testIdentifierText",
                identifierButton = "testIdentifierButton",
                identifierTitle = "testIdentifierTitle",
                showTitle = true,
                scanIconDescription = "Title Description",
                primaryButtonContentDescription = "Primary Button Text Description",
                textFieldContentDescription = "Text Description",
                customLinkLabelMap = mutableMapOf(),
                isError = true
            )
        }
    }
}
