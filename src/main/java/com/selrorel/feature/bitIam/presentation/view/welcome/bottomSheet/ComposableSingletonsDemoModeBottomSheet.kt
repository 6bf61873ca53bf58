/*
 * Holds one fixed composable lambda that shows the demo-mode PIN hint string as plain body text.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.runtime.Composable
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.text.TextBody

internal object ComposableSingletonsDemoModeBottomSheet {

    internal val PinHintContent: @Composable (() -> Unit) = {
        TextBody(
            text = R.string.DemoModeBottomSheet_PinHint,
        )
    }
}
