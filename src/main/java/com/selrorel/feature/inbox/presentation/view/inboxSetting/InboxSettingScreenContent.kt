/*
 * Draws the inbox setting screen from a default state and wires it to handlers that do nothing, so
 * no user action changes state or navigates.
 */
package com.selrorel.feature.inbox.presentation.view.inboxSetting

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun InboxSettingScreenContent() {
    // Every callback, the lifecycle observer included, ignores its input.
    InboxSettingScreenUi(
        uiState = InboxSettingUiState(),
        lifecycleObserver = LifecycleEventObserver { _, _ -> },
        topBarBackButtonAction = {},
        onToggleValueChange = {},
        dismissErrorDialog = {},
        setShouldCheckEmail = {},
        setDigitalStatus = {},
        setCurrentInboxMethodByIsDigital = {},
        navigateToContactForm = {}
    )
}
