/*
 * Holds a preview that renders RegistrationBottomSheet with empty callbacks.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.runtime.Composable

internal object ComposableSingletonsRegistrationBottomSheet {

    /**
     * Both false values are positional, so their meaning depends on the parameter order after
     * onPrivacyPolicy.
     */
    internal val Preview: @Composable (() -> Unit) = {
        RegistrationBottomSheet(
            onContinue = {},
            onCancel = {},
            onPrivacyPolicy = {},
            false,
            false,
        )
    }
}
