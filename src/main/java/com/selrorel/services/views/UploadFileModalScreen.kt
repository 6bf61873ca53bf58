/*
 * Shows a dialog that offers two ways to add a file: taking a photo or picking a document.
 * UploadFileModalView is the stateful entry point. It gets the view model, resolves the hosting
 * activity and wraps both actions in remembered lambdas, then passes them to
 * UploadFileModalViewUi. That function only lays out the two tiles and holds no state, so it can
 * be rendered with plain lambdas. The picker launcher comes from the caller, so the picked Uri
 * goes to the callback the caller registered, not to this file.
 */
package com.selrorel.services.views

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationWebForm
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.tile.Tile
import com.selrorel.common.ui.components.tile.TileRowMode
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.services.viewModels.UploadFileModalViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager

@Composable
fun UploadFileModalView(
    pickPictureLauncher: ManagedActivityResultLauncher<String, Uri?>,
    onCloseDialog: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = "UploadFileModalScreen",
    viewModel: UploadFileModalViewModel = hiltViewModel(),
) {
    // Unwraps context wrappers (e.g. Hilt's) down to the hosting activity
    val context = FragmentComponentManager.findActivity(LocalContext.current)

    // Passes the composition's lifecycle owner and the view model's observer to
    // ViewModelLifecycle.
    ViewModelLifecycle(LocalLifecycleOwner.current, viewModel.lifecycleObserver)

    // Keyed on both the view model and the activity, so the lambda is rebuilt only when either
    // changes. The Activity cast runs on each click, not during composition.
    val takePicture: () -> Unit = remember(viewModel, context) {
        {
            viewModel.takePicture(context as Activity)
        }
    }

    val openFilePicker: () -> Unit = remember(pickPictureLauncher) {
        {
            pickPictureLauncher.launch("*/*")
        }
    }

    // Test tags are derived from testTag, so with the default the tiles are tagged
    // "UploadFileModalScreen-Photo" and "UploadFileModalScreen-Document".
    UploadFileModalViewUi(
        takePicture = takePicture,
        closeDialog = onCloseDialog,
        pickDocument = openFilePicker,
        modifier = modifier,
        testTag = testTag
    )
}

@Composable
fun UploadFileModalViewUi(
    takePicture: () -> Unit,
    closeDialog: () -> Unit,
    pickDocument: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = "UploadFileModalScreen",
) {
    // Only dismissal, by back press or outside tap, calls closeDialog. Neither tile's onClick
    // closes the dialog.
    Dialog(onDismissRequest = closeDialog) {
        // IntrinsicSize.Max sizes the column to its widest tile, and each tile's fillMaxWidth then
        // stretches it to that width, so both tiles come out equally wide.
        Column(
            modifier = modifier.width(IntrinsicSize.Max),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Tile(
                text = stringResource(id = R.string.UploadFileModalViewModel_PhotoText,),
                contentDescription = stringResource(id = R.string.UploadFileModalViewModel_PhotoTextDescription),
                onClick = takePicture,
                icon = R.drawable.big_medium_kamera,
                isDisplayedAsRow = TileRowMode.ALWAYS,
                modifier = Modifier.fillMaxWidth(),
                testTag = "$testTag-Photo",
            )
            Spacer(modifier = Modifier.height(12.dp))
            Tile(
                text = stringResource(id = R.string.UploadFileModalViewModel_DocumentText,),
                contentDescription = stringResource(id = R.string.UploadFileModalViewModel_DocumentTextDescription),
                onClick = pickDocument,
                icon = R.drawable.big_medium_dokument,
                isDisplayedAsRow = TileRowMode.ALWAYS,
                modifier = Modifier.fillMaxWidth(),
                testTag = "$testTag-Document",
            )
        }
    }
}

/**
 * The preview's content lambda is empty, so it renders only the nav bar frame and not this dialog.
 */
@DefaultPreviews
@Composable
private fun UploadFileModalScreenPreview() {
    NavBarPreview(
        currentRoute = NavigationWebForm.WebForm("",
            loadUrl = true),
        navBarItems = AvailableNavBarItems.navBarItems
    ) {

    }
}
