/*
 * Turns one DialogData into a dialog. CustomDialog decides visibility and what a dismissal
 * triggers and puts CustomDialogUi into a window, while CustomDialogUi lays out the parts in a
 * scrollable column. Each optional part appears only when its text is non-empty, or for the
 * picture when its resource id is non-zero, so one data type serves every variant. isLoading is
 * handed to the primary button and disables the secondary and tertiary buttons. Every element's
 * test tag is derived from the dialog's tag.
 */
package com.selrorel.common.ui.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.common.ui.components.SelfContainedSwitch
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Used when DialogData has no testTag; every child tag appends a suffix such as -Title or
 * -PrimaryButton to the chosen tag.
 */
private const val DEFAULT_TEST_TAG = "CustomDialog"

/**
 * Shows [data] in a dialog while isVisible is true. The dialog never hides itself: the caller
 * stops composing it (or passes isVisible = false) from one of the button actions. A back press
 * or an outside tap counts as the secondary button when there is one, otherwise as the primary
 * button, and is ignored when the data is not dismissable.
 */
@Composable
fun CustomDialog(
    data: DialogData,
    modifier: Modifier = Modifier,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
    isVisible: Boolean = true,
    isLoading: Boolean = false,
) {
    // With isVisible false nothing is composed, so CustomDialogUi's lifecycle observer is removed
    // too.
    if (isVisible) {
        // The choice checks only secondaryButtonText: with a secondary text of "" a back press
        // runs primaryButtonAction, and with "Cancel" it runs secondaryButtonAction.
        Dialog(
            onDismissRequest = {
                if (data.secondaryButtonText.isNotEmpty()) data.secondaryButtonAction()
                else data.primaryButtonAction()
            },
            properties = DialogProperties(
                dismissOnBackPress = data.dismissable,
                dismissOnClickOutside = data.dismissable,
            ),
        ) {
            // The caller's modifier reaches the surface inside the window, not the Dialog itself.
            CustomDialogUi(
                dialogData = data,
                onLifecycleEvent = onLifecycleEvent,
                isLoading = isLoading,
                modifier = modifier,
            )
        }
    }
}

/**
 * The dialog's surface without the window, so it can also be shown in previews. Lifecycle events
 * of the hosting screen are handed to onLifecycleEvent together with the dialog's tracking data,
 * so a view model can send the dialog's page view when it starts.
 */
@Composable
fun CustomDialogUi(
    dialogData: DialogData,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer outlives recompositions, so it reads the callback through this state to call
    // the latest lambda without re-registering.
    val currentOnLifecycleEvent = rememberUpdatedState(onLifecycleEvent)
    // Keyed on owner and tracking data: a change removes the old observer and adds a new one.
    // Adding an observer replays the events up to the current state, so a resumed screen delivers
    // ON_CREATE, ON_START and ON_RESUME at once.
    DisposableEffect(lifecycleOwner, dialogData.trackingData) {
        val observer = LifecycleEventObserver { _, event ->
            currentOnLifecycleEvent.value?.invoke(event, dialogData.trackingData)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops events from reaching a dialog that has left
        // composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val testTag = dialogData.testTag ?: DEFAULT_TEST_TAG
    // isTextCentered affects only the title, the body and the dynamic texts.
    val textAlign = if (dialogData.isTextCentered) TextAlign.Center else TextAlign.Start
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .semantics { this.testTag = handleUniqueTestId(testTag) },
        shape = MaterialTheme.shapes.large,
        color = MeineBigTheme.colors.dialog.background,
    ) {
        // Scroll comes before padding, so the 24.dp padding belongs to the scrolling content and
        // long dialogs scroll within the window.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 0 is never a valid resource id, so it stands for no picture; the image is centered
            // whatever the text alignment.
            if (dialogData.titlePicture != 0) {
                Image(
                    painter = painterResource(dialogData.titlePicture),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
                VerticalSpacer(16.dp)
            }
            // An H3 above the H5 title, always centered.
            if (dialogData.largeTitle.isNotEmpty()) {
                TextHeading(
                    type = TextHeadingType.H3,
                    text = dialogData.largeTitle,
                    testIdentifier = "$testTag-LargeTitle",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = MeineBigTheme.colors.dialog.headline,
                )
                VerticalSpacer(16.dp)
            }
            // The only part drawn unconditionally, even when the title is empty.
            TextHeading(
                type = TextHeadingType.H5,
                text = dialogData.title,
                testIdentifier = "$testTag-Title",
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign,
                color = MeineBigTheme.colors.dialog.headline,
            )
            // hideText suppresses the body even when text is set; toString() passes on only the
            // characters of text.
            if (!dialogData.hideText && dialogData.text.isNotEmpty()) {
                VerticalSpacer(16.dp)
                TextBody(
                    text = dialogData.text.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    color = MeineBigTheme.colors.dialog.content,
                    testIdentifier = "$testTag-Text",
                    textAlign = textAlign,
                )
            }
            if (dialogData.dynamicTitle.isNotEmpty()) {
                VerticalSpacer(16.dp)
                TextHeading(
                    type = TextHeadingType.H6,
                    text = dialogData.dynamicTitle,
                    testIdentifier = "$testTag-DynamicTitle",
                    textAlign = textAlign,
                    color = MeineBigTheme.colors.dialog.headline,
                )
            }
            // The dynamic title and text show independently of each other; the text uses the
            // tighter 8.dp gap.
            if (dialogData.dynamicText.isNotEmpty()) {
                VerticalSpacer(8.dp)
                TextBody(
                    text = dialogData.dynamicText,
                    color = MeineBigTheme.colors.dialog.content,
                    testIdentifier = "$testTag-DynamicText",
                    textAlign = textAlign,
                )
            }
            // The switch gets toggleState only as its initialState and reports changes through
            // changedToggleAction; nothing here writes them back into DialogData.
            if (dialogData.toggleText.isNotEmpty()) {
                VerticalSpacer(16.dp)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the label the remaining width, which keeps the switch at
                    // the row's end.
                    TextBody(text = dialogData.toggleText, modifier = Modifier.weight(1f), color = MeineBigTheme.colors.dialog.content, testIdentifier = "$testTag-ToggleText")
                    SelfContainedSwitch(onToggle = dialogData.changedToggleAction, testTag = "$testTag-Toggle", initialState = dialogData.toggleState, contentDescription = dialogData.toggleTextDescription)
                }
            }
            // The primary button stays enabled and receives isLoading itself, unlike the secondary
            // and tertiary buttons below.
            if (dialogData.primaryButtonText.isNotEmpty()) {
                VerticalSpacer(24.dp)
                ButtonPrimary(
                    text = dialogData.primaryButtonText,
                    onClick = dialogData.primaryButtonAction,
                    testIdentifier = "$testTag-PrimaryButton",
                    modifier = if (dialogData.primaryButtonFillWidth) Modifier.fillMaxWidth() else Modifier,
                    a11yText = dialogData.primaryButtonTextDescription,
                    isLoading = isLoading,
                )
            }
            if (dialogData.secondaryButtonText.isNotEmpty()) {
                VerticalSpacer(16.dp)
                ButtonSecondary(
                    text = dialogData.secondaryButtonText,
                    onClick = dialogData.secondaryButtonAction,
                    testIdentifier = "$testTag-SecondaryButton",
                    enabled = !isLoading,
                    a11yText = dialogData.secondaryButtonTextDescription,
                )
            }
            // Disabled while loading, like the secondary button, and has no accessibility text.
            if (dialogData.tertiaryButtonText.isNotEmpty()) {
                VerticalSpacer(16.dp)
                ButtonTertiary(
                    text = dialogData.tertiaryButtonText,
                    onClick = dialogData.tertiaryButtonAction,
                    testIdentifier = "$testTag-TertiaryButton",
                    enabled = !isLoading,
                )
            }
            // The link uses the tertiary button style but, unlike the tertiary button, stays
            // enabled during loading.
            if (dialogData.linkText.isNotEmpty()) {
                VerticalSpacer(16.dp)
                ButtonTertiary(
                    text = dialogData.linkText,
                    onClick = dialogData.linkTextAction,
                    testIdentifier = "$testTag-Link",
                    a11yText = dialogData.linkTextDescription,
                )
            }
        }
    }
}
