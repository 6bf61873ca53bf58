/*
 * Supplies two inbox composables: one draws a single card straight from its data, the other fills
 * InboxScreenUi entirely with fixed inputs, so it needs no view model or navigation to render.
 */
package com.selrorel.feature.inbox.presentation.view.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.ui.components.cards.InboxCard
import com.selrorel.common.ui.components.cards.InboxCardData
import com.selrorel.common.ui.components.pagination.PaginationState
import com.selrorel.feature.inbox.domain.model.ConsentState

/**
 * Passes the card data directly to InboxCard, adding no layout or state of its own.
 */
@Composable
internal fun InboxCardItem(item: InboxCardData) {
    InboxCard(item)
}

/**
 * Each callback sits in remember, so the same lambda instance is kept across recompositions rather
 * than a new one being built on every pass.
 */
@Composable
internal fun InboxScreenContent() {
    // All callbacks are no-ops; the two parameters before the last one keep their defaults.
    InboxScreenUi(
        remember { LifecycleEventObserver { _, _ -> } },
        remember { {} },
        InboxState(
            isLoading = false
        ),
        remember { { _: String -> } },
        remember { { _: ConsentState -> } },
        remember { { _: NavigationTarget -> } },
        remember { { _: Boolean -> } },
        remember { { _: Boolean -> } },
        remember { {} },
        remember { {} },
        remember { { _: String -> } },
        PaginationState(emptyList()),
        remember { {} },
        remember { {} },
        remember { { _, _ -> } }
    ) { }
}
