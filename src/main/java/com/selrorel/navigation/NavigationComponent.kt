package com.selrorel.navigation

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.selrorel.common.ui.designsystem.components.Snackbar

/**
 * Only the message reaches Snackbar; any action label in the visuals is dropped.
 */
private val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
    val content = snackbarData.visuals.message
    Snackbar(content)
}
