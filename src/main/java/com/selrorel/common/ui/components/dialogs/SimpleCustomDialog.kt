/*
 * Shows a modal dialog and, only while it is composed, forwards every lifecycle event of the host
 * screen to an optional callback together with the tracking map. The visible flag gates both: once
 * it turns false nothing below is composed, so the observer is removed and the dialog window
 * closes. The content is a scrolling column with the close icon laid over its top-end corner, and
 * every close path ends in the same caller callback.
 */
package com.selrorel.common.ui.components.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * An icon, a title, a message and one close button. Shown while visible is true; the close button,
 * the close icon, a back press and (with dismissOnClickOutside) an outside tap all call
 * onCloseClick, and the caller hides the dialog from there. With showTextField the message is
 * shown in a read-only text field, so it can be selected and copied.
 */
@Composable
fun SimpleCustomDialog(
    @DrawableRes iconResId: Int,
    title: String,
    message: String,
    buttonText: String,
    visible: Boolean,
    onCloseClick: () -> Unit,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
    contentDescriptionTitle: String? = null,
    contentDescriptionMessage: String? = null,
    contentDescriptionCancelButton: String? = null,
    testTagTitle: String = "SimpleCustomDialog",
    trackingData: Map<String, String> = emptyMap(),
    showTextField: Boolean = false,
    showCloseIcon: Boolean = true,
    centerContent: Boolean = false,
    dismissOnClickOutside: Boolean = true,
) {
    // Returning before the effect matters: when visible flips to false the effect leaves
    // composition and its onDispose runs, and showing the dialog again registers a fresh observer.
    if (!visible) return
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer reads the callback through this state, so a new lambda passed on recomposition
    // is used at once without restarting the effect; a null callback turns each event into a
    // no-op.
    val currentOnLifecycleEvent = rememberUpdatedState(onLifecycleEvent)
    // The effect restarts when the owner or the map changes by equality, because trackingData is
    // captured directly in the observer; a new map with the same entries keeps the observer, while
    // going from screen=a to screen=b swaps it.
    DisposableEffect(lifecycleOwner, trackingData) {
        val observer = LifecycleEventObserver { _, event ->
            currentOnLifecycleEvent.value?.invoke(event, trackingData)
        }
        // A newly added observer is brought up to the current lifecycle state, so a dialog shown
        // on a resumed screen at once reports ON_CREATE, ON_START and ON_RESUME.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // centerContent centres the icon and button in the column and the heading and message text
    // within their full width; the read-only field keeps its default text alignment.
    val textAlign = if (centerContent) TextAlign.Center else TextAlign.Start
    val horizontalAlignment = if (centerContent) Alignment.CenterHorizontally else Alignment.Start
    // A back press and, if allowed, an outside tap come here; the Dialog does not hide itself, so
    // a caller that never sets visible to false keeps it on screen.
    Dialog(
        onDismissRequest = onCloseClick,
        properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
            color = MeineBigTheme.colors.dialog.background,
        ) {
            Box {
                // Scroll is applied before padding, so the 24 dp inset scrolls with the content
                // and a long message scrolls instead of being cut off.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = horizontalAlignment,
                ) {
                    CustomImage(imageId = iconResId, color = null)
                    VerticalSpacer(16.dp)
                    TextHeading(
                        type = TextHeadingType.H5,
                        text = title,
                        testIdentifier = testTagTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { contentDescriptionTitle?.let { contentDescription = it } },
                        textAlign = textAlign,
                        color = MeineBigTheme.colors.dialog.headline,
                    )
                    VerticalSpacer(16.dp)
                    if (showTextField) {
                        // onValueChange ignores input and readOnly blocks edits, so the field
                        // always shows message but still allows selection.
                        OutlinedTextField(
                            value = message,
                            onValueChange = { },
                            readOnly = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics { contentDescriptionMessage?.let { contentDescription = it } },
                        )
                    } else {
                        TextBody(
                            text = message,
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics { contentDescriptionMessage?.let { contentDescription = it } },
                            color = MeineBigTheme.colors.dialog.content,
                            textAlign = textAlign,
                        )
                    }
                    VerticalSpacer(24.dp)
                    ButtonPrimary(
                        text = buttonText,
                        onClick = onCloseClick,
                        testIdentifier = "$testTagTitle-CloseButton",
                        a11yText = contentDescriptionCancelButton,
                    )
                }
                // The icon comes after the column in the Box, so it is drawn over the column's
                // top-end corner and takes touches there; its description reuses
                // contentDescriptionCancelButton, the same text the button gets.
                if (showCloseIcon) {
                    IconButton(
                        onClick = onCloseClick,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .semantics { testTag = handleUniqueTestId("$testTagTitle-CloseIcon") },
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = contentDescriptionCancelButton,
                            tint = MeineBigTheme.colors.dialog.content,
                        )
                    }
                }
            }
        }
    }
}
