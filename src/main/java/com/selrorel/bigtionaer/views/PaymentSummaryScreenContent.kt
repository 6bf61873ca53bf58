/*
 * Shows PaymentSummaryScreenUi with a default-constructed PaymentSummaryUiState and no-op
 * handlers, so every action, lifecycle event and dialog toggle it reports is ignored.
 */
package com.selrorel.bigtionaer.views

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.bigtionaer.viewModels.PaymentSummaryUiState

@Composable
public fun PaymentSummaryScreenContent() {
    // The lifecycle observer ignores both its source and its event, so lifecycle changes trigger
    // nothing here.
    PaymentSummaryScreenUi(
        uiState = PaymentSummaryUiState(),
        lifecycleObserver = LifecycleEventObserver { _, _ -> },
        topBarBackButtonAction = { },
        navigateTo = { },
        changePaymentValueSelection = { },
        changePaybackValueSelection = { },
        setShowBackendRequestErrorDialog = { _ -> },
        setShowBackendRequestSuccessDialog = { _ -> },
        savePaymentMethodChanges = { }
    )
}
