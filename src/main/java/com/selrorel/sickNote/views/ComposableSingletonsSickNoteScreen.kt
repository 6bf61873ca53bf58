/*
 * Holds two composable lambdas as reusable values: one draws a single card from its data, and one
 * draws the whole screen with fixed sample state, including the year 2025.
 */
package com.selrorel.sickNote.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.selrorel.common.ui.components.cards.SickNoteCard
import com.selrorel.common.ui.components.cards.SickNoteCardData
import com.selrorel.common.ui.components.pagination.PaginationState
import com.selrorel.sickNote.viewModels.SickNoteState

/**
 * Takes one card's data and hands it unchanged to the card composable.
 */
internal val sickNoteCardLambda: @Composable (SickNoteCardData) -> Unit = { item: SickNoteCardData ->

        SickNoteCard(item)
}

// Preview content: the screen with placeholder state and no-op callbacks
internal val sickNotePreviewLambda: @Composable () -> Unit = {

        SickNoteScreenUi(
                SickNoteState(
                        isLoading = true,
                        isFirstYearSelected = remember { mutableStateOf(true) }
                ),
                2025,
                {},
                {},
                {},
                {},
                {},
                PaginationState(),
                {},
                {},
                { _, _ -> }
        )
}
