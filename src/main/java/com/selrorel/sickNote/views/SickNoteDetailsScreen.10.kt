/*
 * Renders the sick-note detail UI for the design-time preview, using the first sample note from
 * SickNoteDetailScreenPreviewProvider.
 */
package com.selrorel.sickNote.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.sickNote.viewModels.SickNoteDetailsViewState

// Preview of the detail screen with a default state and no-op callbacks.
@Preview(showSystemUi = true)
@Composable
private fun SickNoteDetailScreenPreview() {
    // Calling first() throws if the provider yields no values, so the preview needs at least one
    // sample note.
    val note = SickNoteDetailScreenPreviewProvider().values.first()
    MaterialTheme {
        val state = SickNoteDetailsViewState()
        // Wrapping the observer and callbacks in remember keeps the same instances across
        // recompositions.
        val lifecycleObserver = remember {
            LifecycleEventObserver { _, _ -> }
        }
        val onToWorkClick = remember {
            {}
        }
        // Takes a Boolean and ignores it, matching the parameter shape of onSuccessfulImageUpload.
        val onSuccessfulImageUpload = remember {
            { _: Boolean -> }
        }
        val onNavigateToUpdateEdit = remember {
            {}
        }

        SickNoteDetailsScreenUi(
            state = state,
            lifecycleObserver = lifecycleObserver,
            onToWorkClick = onToWorkClick,
            sickNote = note,
            onSuccessfulImageUpload = onSuccessfulImageUpload,
            toUpdateEdit = onNavigateToUpdateEdit
        )
    }
}
