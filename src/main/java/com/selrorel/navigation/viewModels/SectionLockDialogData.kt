/*
 * Turns an EntryPointSectionLockResult into the DialogData for a section lock or app-update
 * dialog. getSectionLockDialogData picks one builder per result case. Custom cases take their text
 * from the attached SectionLockResult, and default cases read string resources. Every builder ends
 * in one of two base builders: a single-button dialog tagged as a section lock, or a two-button
 * dialog tagged as an optional update. All builders are @Composable because stringResource needs a
 * composition, so they can only be called from composable code.
 */
package com.selrorel.navigation.viewModels

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selrorel.common.networking.model.sectionLock.SectionLockResult
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.core.sectionLock.EntryPointSectionLockResult

@Composable
fun getSectionLockDialogData(
    sectionLockResult: EntryPointSectionLockResult,
    reloadScreen: () -> Unit,
    closeDialog: () -> Unit,
    openAppStore: () -> Unit,
): DialogData {
    // The when has no else branch, so adding a subtype of EntryPointSectionLockResult stops
    // compilation until it is handled here. Locks reload the screen, mandatory updates open the
    // app store and Notify only closes the dialog. Optional updates get both actions: the store on
    // the primary button and close on the secondary. For example, CustomMandatoryUpdate reuses the
    // lock layout, but its only button opens the store.
    return when (sectionLockResult) {
        is EntryPointSectionLockResult.CustomSectionLock ->
            createCustomSectionLockDialog(
                sectionLockResult = sectionLockResult.sectionLockResult,
                onPrimaryButtonClick = reloadScreen,
            )
        is EntryPointSectionLockResult.CustomMandatoryUpdate ->
            createCustomSectionLockDialog(
                sectionLockResult = sectionLockResult.sectionLockResult,
                onPrimaryButtonClick = openAppStore,
            )
        is EntryPointSectionLockResult.Notify ->
            createCustomSectionLockDialog(
                sectionLockResult = sectionLockResult.sectionLockResult,
                onPrimaryButtonClick = closeDialog,
            )
        is EntryPointSectionLockResult.CustomOptionalUpdate ->
            createCustomOptionalUpdateDialog(
                sectionLockResult = sectionLockResult.sectionLockResult,
                onPrimaryButtonClick = openAppStore,
                onSecondaryButtonClick = closeDialog,
            )
        // The bare names are singleton cases matched by equality, so they carry no
        // SectionLockResult and use resource texts.
        EntryPointSectionLockResult.DefaultMandatoryUpdate ->
            createDefaultMandatoryUpdateDialog(
                onPrimaryButtonClick = openAppStore,
            )
        EntryPointSectionLockResult.DefaultSectionLock ->
            createDefaultSectionLockDialog(
                onPrimaryButtonClick = reloadScreen,
            )
        EntryPointSectionLockResult.DefaultOptionalUpdate ->
            createDefaultOptionalUpdateDialog(
                onPrimaryButtonClick = openAppStore,
                onSecondaryButtonClick = closeDialog,
            )
    }
}

/**
 * The default lock texts come from DialogViewModel_ resources, while the update dialogs use
 * EntrypointViewModel_ resources.
 */
@Composable
private fun createDefaultSectionLockDialog(onPrimaryButtonClick: () -> Unit) =
    createCustomSectionLockDialog(
        title = stringResource(id = R.string.DialogViewModel_LockDefaultTitle),
        message = stringResource(id = R.string.DialogViewModel_LockDefaultText),
        buttonText = stringResource(id = R.string.DialogViewModel_LockDefaultButtonText),
        onPrimaryButtonClick = onPrimaryButtonClick,
    )

/**
 * A mandatory update gets no dismiss action; its one button opens the store.
 */
@Composable
private fun createDefaultMandatoryUpdateDialog(onPrimaryButtonClick: () -> Unit) =
    createCustomSectionLockDialog(
        title = stringResource(id = R.string.EntrypointViewModel_UpdateTitle),
        message = stringResource(id = R.string.EntrypointViewModel_RequiredUpdateText),
        buttonText = stringResource(id = R.string.EntrypointViewModel_RequiredUpdateButtontext),
        onPrimaryButtonClick = onPrimaryButtonClick,
    )

/**
 * This overload only unpacks title, message and buttonText from the result into the string-based
 * builder below.
 */
@Composable
private fun createCustomSectionLockDialog(
    sectionLockResult: SectionLockResult,
    onPrimaryButtonClick: () -> Unit,
): DialogData =
    createCustomSectionLockDialog(
        title = sectionLockResult.title,
        message = sectionLockResult.message,
        buttonText = sectionLockResult.buttonText,
        onPrimaryButtonClick = onPrimaryButtonClick,
    )

/**
 * Lock, mandatory-update and Notify dialogs all share the tag "EntryPointScreen-SectionLock", so a
 * UI test cannot tell them apart by tag.
 */
@Composable
private fun createCustomSectionLockDialog(
    title: String,
    message: String,
    buttonText: String,
    onPrimaryButtonClick: () -> Unit,
) = DialogData(
    title = title,
    text = message,
    primaryButtonText = buttonText,
    primaryButtonAction = onPrimaryButtonClick,
    testTag = "EntryPointScreen-SectionLock",
)

/**
 * The primary action gets the ...ButtonTextRight label and the secondary action gets
 * ...ButtonTextLeft.
 */
@Composable
private fun createDefaultOptionalUpdateDialog(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) = createCustomOptionalUpdateDialog(
    title = stringResource(id = R.string.EntrypointViewModel_UpdateTitle),
    message = stringResource(id = R.string.EntrypointViewModel_OptionalUpdateText),
    primaryButtonText = stringResource(id = R.string.EntrypointViewModel_OptionalUpdateButtonTextRight),
    secondaryButtonText = stringResource(id = R.string.EntrypointViewModel_OptionalUpdateButtonTextLeft),
    onSecondaryButtonClick = onSecondaryButtonClick,
    onPrimaryButtonClick = onPrimaryButtonClick,
)

/**
 * Only the primary label comes from sectionLockResult. The secondary label always comes from the
 * local ...ButtonTextLeft resource, even for custom results.
 */
@Composable
private fun createCustomOptionalUpdateDialog(
    sectionLockResult: SectionLockResult,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
): DialogData = createCustomOptionalUpdateDialog(
    title = sectionLockResult.title,
    message = sectionLockResult.message,
    primaryButtonText = sectionLockResult.buttonText,
    secondaryButtonText = stringResource(id = R.string.EntrypointViewModel_OptionalUpdateButtonTextLeft),
    onPrimaryButtonClick = onPrimaryButtonClick,
    onSecondaryButtonClick = onSecondaryButtonClick,
)

/**
 * Every optional-update dialog, default or custom, carries the tag
 * "EntryPointScreen-OptionalUpdate".
 */
@Composable
private fun createCustomOptionalUpdateDialog(
    title: String,
    message: String,
    primaryButtonText: String,
    secondaryButtonText: String,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) = DialogData(
    title = title,
    text = message,
    primaryButtonText = primaryButtonText,
    primaryButtonAction = onPrimaryButtonClick,
    secondaryButtonText = secondaryButtonText,
    secondaryButtonAction = onSecondaryButtonClick,
    testTag = "EntryPointScreen-OptionalUpdate",
)
