/*
 * Shows a modal bottom sheet with rounded top corners, theme colours and no drag handle. It puts a
 * header row with an optional centred title and a close button above the caller's content. The
 * close button and the sheet's own dismiss request share one onDismiss lambda. That lambda
 * animates the sheet away before it calls onDismissRequest, so callers should remove the sheet
 * from composition only in that callback.
 */
package com.selrorel.common.ui.components.sheet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonIcon
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.theme.MeineBigTheme
import kotlinx.coroutines.launch

/**
 * By default the sheet skips the half-open state and opens fully; a caller-supplied sheetState
 * replaces this with its own setting.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    @StringRes titleResourceId: Int? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scope is bound to this composable's lifetime, and it is needed because hide() is a
    // suspend call; if the sheet leaves composition while hiding, the coroutine is cancelled.
    val scope = rememberCoroutineScope()
    // Hide the sheet with its animation first, then report the dismissal
    val onDismiss: () -> Unit = {
        scope.launch {
            sheetState.hide()
            // This runs only after hide() returns, so the caller removing the sheet does not cut
            // the exit animation short.
            onDismissRequest()
        }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = 10.dp,
            topEnd = 10.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp,
        ),
        containerColor = MeineBigTheme.colors.backgroundFlat_background,
        contentColor = MeineBigTheme.colors.backgroundFlat_text,
        dragHandle = {},
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The full-width Box lets the title centre across the whole row while the close button
            // is pinned to the end edge.
            Box(modifier = Modifier.fillMaxWidth()) {
                // When titleResourceId is null, only the close button is shown.
                titleResourceId?.let {
                    TextHeading(
                        type = TextHeadingType.H5,
                        text = it,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                // The same string resource serves as both the label and the content description.
                ButtonIcon(
                    icon = R.drawable.big_icons_cross,
                    labelText = R.string.BottomSheet_Close_A11y,
                    contentDescription = stringResource(R.string.BottomSheet_Close_A11y),
                    onClick = onDismiss,
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    containerColor = MeineBigTheme.colors.backgroundFlat_icon,
                    size = 20.dp,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            content()
        }
    }
}
