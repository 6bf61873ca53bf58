/*
 * Immutable entry-point UI state that pairs the current dialog with section-lock dialog data; both
 * default to null.
 */
package com.selrorel.navigation.viewModels

import com.selrorel.common.ui.components.dialogs.DialogData

data class EntryPointState(
    val entryPointDialog: EntryPointDialog? = null,
    val sectionLockDialogData: DialogData? = null
)
