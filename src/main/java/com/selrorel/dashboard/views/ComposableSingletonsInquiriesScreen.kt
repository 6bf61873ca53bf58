/*
 * Holds composable lambdas for the inquiries screen: a header slot that draws ContentBeforeItems,
 * an item renderer that passes each InquiriesCardData to InquiryCard, and a preview body. The
 * preview builds three Inquiry values and renders InquiriesScreenUi with them inside an
 * InquiriesState, alongside a default PaginationState and callbacks that do nothing.
 */
package com.selrorel.dashboard.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleEventObserver

import com.selrorel.common.networking.model.inquiries.Inquiry
import com.selrorel.common.ui.components.cards.InquiriesCardData
import com.selrorel.common.ui.components.cards.InquiryCard
import com.selrorel.common.ui.components.pagination.PaginationState
import com.selrorel.dashboard.viewModels.InquiriesState

object ComposableSingletonsInquiriesScreen {
    internal val contentBeforeItems: @Composable () -> Unit = {
        ContentBeforeItems()
    }

    /**
     * Receives one card's data per call from the caller and keeps no list or state of its own.
     */
    internal val inquiryCardItem: @Composable (InquiriesCardData) -> Unit = { item ->
        InquiryCard(
            item,
        )
    }

    /**
     * The three sample inquiries share one timestamp string and differ in their sixth field and
     * last text, so each shows as a separate card.
     */
    internal val inquiriesPreviewContent: @Composable () -> Unit = {
        val inquiries = listOf(
            Inquiry(
                "",
                "2024-10-22T06:55:10.513Z",
                "",
                0,
                0,
                1,
                "",
                "first Inquiry"
            ),
            Inquiry(
                "",
                "2024-10-22T06:55:10.513Z",
                "",
                0,
                4,
                2,
                "",
                "second Inquiry"
            ),
            Inquiry(
                "",
                "2024-10-22T06:55:10.513Z",
                "",
                0,
                4,
                3,
                "",
                "third Inquiry"
            )
        )
        val lifeCycle = remember {
            // Remembered so recompositions reuse one observer, which ignores every lifecycle
            // event.
            LifecycleEventObserver { _, _ -> }
        }
        InquiriesScreenUi(
            lifeCycle,
            InquiriesState(inquiries, true, false),
            { },
            { },
            PaginationState(),
            { },
            { },
            { _, _ -> }
        )
    }
}
