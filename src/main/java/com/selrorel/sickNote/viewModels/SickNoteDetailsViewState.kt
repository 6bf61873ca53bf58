/*
 * Holds only the flag that shows the PDF failure dialog.
 */
package com.selrorel.sickNote.viewModels

data class SickNoteDetailsViewState(val showPdfCreationFailedDialog: Boolean = false)
