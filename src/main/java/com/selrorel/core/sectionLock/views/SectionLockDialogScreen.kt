/*
 * Shows a section-lock dialog over a blurred, full-screen background image. The dialog appears
 * only while the view model's ui state flag is set, and its content is rebuilt from the view model
 * whenever that branch recomposes. Its lifecycle events go to a separate dialog view model.
 */
package com.selrorel.core.sectionLock.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.ui.components.dialogs.CustomDialog
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.components.dialogs.viewmodel.CustomDialogViewModel
import com.selrorel.core.sectionLock.viewModels.SectionLockDialogViewModel

@Composable
fun SectionLockDialogScreen(
    modifier: Modifier = Modifier,
    viewModel: SectionLockDialogViewModel = hiltViewModel(),
    customDialogViewModel: CustomDialogViewModel = hiltViewModel(),
) {
    // Registered but disabled, so back presses pass through to other handlers.
    BackHandler(enabled = false, onBack = {})

    val lifecycleOwner = LocalLifecycleOwner.current

    ViewModelLifecycle(lifecycleOwner, viewModel.lifecycleObserver)

    if (viewModel.uiState.showSectionLockDialog) {
        // Called on every recomposition while the flag stays true.
        val data = viewModel.createSectionLockDialog()

        // Dialog lifecycle events go to customDialogViewModel, not to the section lock view model.
        CustomDialog(
            data = data,
            onLifecycleEvent = customDialogViewModel::handleLifecycleEvent
        )
    }

    // The blur softens everything inside this box, here only the background image.
    Box(
        modifier = modifier.fillMaxSize().blur(radius = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Crop keeps the aspect ratio and fills the box, anchored at top start, so any overflow is
        // trimmed from the bottom and right.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = MeineBigTheme.backgrounds.full),
            alignment = Alignment.TopStart,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}
