/*
 * Holds a stored composable lambda that draws one SegmentedButton with fixed sample labels.
 */
package com.selrorel.common.ui.components.buttons

import androidx.compose.runtime.Composable

/**
 * Both click handlers are empty lambdas, so taps do nothing here.
 */
val segmentedButtonLambda: @Composable () -> Unit =
    { SegmentedButton(
        "Button left",
        "Button right",
        {},
        {},
        contentDescriptionLeftButton = "Button",
        contentDescriptionRightButton = "Button")
    }
