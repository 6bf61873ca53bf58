/*
 * Drives the session-expiry flow on screen by observing a view model's UI state and one-shot
 * events. The state decides whether the warning dialog shows, with its countdown and loading flag,
 * and the dialog's buttons call back into the view model to stay signed in or log out. A
 * ShowBiometricPopUp event hands its cipher to a biometric prompt, whose results return to the
 * view model through the callbacks wired in when it was built.
 */
package com.selrorel.session

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.core.util.biometry.authenticateWithBiometry
import com.selrorel.common.core.util.biometry.createBiometricPrompt
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents

@Composable
fun SessionManagement(viewModel: SessionEventViewModel) {
    // Throws if the host is not a FragmentActivity or no activity is present.
    val activity = LocalActivity.current as FragmentActivity
    // Both prompt strings are resolved during composition and captured by the event handler below,
    // which uses them when an event arrives.
    val biometricPopUpTitle = stringResource(id = R.string.BitIam2FALoginScreen_Biometry_Title)
    val biometricPopUpCancelBtn = stringResource(id = R.string.BitIam2FALoginScreen_Biometry_Cancel)
    // Keyless remember builds the prompt once and reuses it across recompositions, so it stays
    // bound to the activity and callbacks captured on first composition.
    val biometricPrompt = remember {
        createBiometricPrompt(
            activity = activity,
            onSuccess = viewModel::onBiometricPromptSuccess,
            onError = viewModel::onBiometricPromptError,
            onFailed = viewModel::onBiometricPromptFailed
        )
    }
    // Collected only while the lifecycle is at least STARTED, so changes made in the background
    // show up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            is SessionUiEvent.ShowBiometricPopUp -> {
                // The outcome is not returned here; it arrives later through the onSuccess,
                // onError or onFailed view model callbacks passed to the prompt above.
                authenticateWithBiometry(
                    biometricPrompt = biometricPrompt,
                    title = biometricPopUpTitle,
                    cancelText = biometricPopUpCancelBtn,
                    cipher = event.lockedCipher
                )
            }
        }
    }

    // Visibility depends only on state, so the dialog disappears only when the view model clears
    // this flag.
    if (uiState.isSessionAboutToExpire) {
        SessionAboutToExpireDialog(
            secondsBeforeLogout = uiState.secondsTillLogout,
            onConfirmClick = viewModel::onStayAuthenticatedClick,
            onDismissClick = viewModel::onLogoutClick,
            isConfirmLoading = uiState.isAuthenticating
        )
    }
}

@Composable
fun SessionAboutToExpireDialog(
    secondsBeforeLogout: Int,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    isConfirmLoading: Boolean,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    // In portrait the caller's modifier gets 16 dp of side padding, keeping a gap to the screen
    // edges on a narrow phone; in landscape it is used unchanged.
    val standardModifier = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        modifier.padding(horizontal = 16.dp)
    } else {
        modifier
    }
    // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog open
    // and the user must pick a button.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                resourceId = R.string.SessionDialog_SessionAboutToExpire_StayAuthenticated_Button,
                onClick = onConfirmClick,
                isLoading = isConfirmLoading
            )
        },
        modifier = standardModifier,
        dismissButton = {
            ButtonTertiary(
                modifier = Modifier.fillMaxWidth(),
                resourceId = R.string.SessionDialog_SessionAboutToExpire_Logout_Button,
                onClick = onDismissClick
            )
        },
        icon = {
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null
            )
        },
        title = {
            Text(text = stringResource(R.string.SessionDialog_SessionAboutToExpire_Title))
        },
        text = {
            TextBody(
                text = buildAnnotatedString {
                    // Body reads main text, blank line, time-left label, a space, then the seconds
                    // count in bold headline colour; with 60 the last part is the seconds string
                    // formatted with 60.
                    append(stringResource(R.string.SessionDialog_SessionAboutToExpire_Text))
                    append("\n\n")
                    append(stringResource(R.string.SessionDialog_SessionAboutToExpire_TimeLeft_Text))
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = MeineBigTheme.colors.dialog.headline,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        append(
                            stringResource(
                                R.string.SessionDialog_SessionAboutToExpire_TimeLeft_Seconds,
                                secondsBeforeLogout
                            )
                        )
                    }
                },
                color = MeineBigTheme.colors.dialog.content,
            )
        },
        shape = RoundedCornerShape(16.dp),
        containerColor = MeineBigTheme.colors.dialog.background,
    )
}

@DefaultPreviews
@Composable
fun SessionAboutToExpireDialogPreview() {
    // The theme wrapper is needed because the dialog reads its colours from MeineBigTheme.
    MeineBigTheme {
        SessionAboutToExpireDialog(
            secondsBeforeLogout = 60,
            onConfirmClick = {},
            onDismissClick = {},
            isConfirmLoading = false
        )
    }
}
