package com.selrorel.feature.profile.presentation.view

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.feature.profile.presentation.R

/**
 * This composable is stateless. It renders uiState and uiLoadingState and hands every user action
 * back through the callbacks.
 */
@Composable
fun ProfileScreenUi(
    uiState: ProfileScreenUiState,
    uiLoadingState: ProfileScreenLoadingUiState,
    onCopyKvnrClick: () -> Unit,
    onNewInsuranceCardOrderClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onChangeLastNameClick: () -> Unit,
    onChangeAddressClick: () -> Unit,
    onChangeContactDataClick: () -> Unit,
    onChangeBankAccountClick: () -> Unit,
    onManageMailDeliveryClick: () -> Unit,
    onChangePhonePasswordClick: () -> Unit,
    onContactClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onDataPrivacyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onLegalNoticeClick: () -> Unit,
    onLicensesClick: () -> Unit,
    onUsageStatisticsClick: () -> Unit,
    onChangeAppCodeClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onChangeVerificationEmailClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onManageDevicesClick: () -> Unit,
    onApproveAdditionalDevicesClick: () -> Unit,
    onApproveExternalStepUpClick: () -> Unit,
    onBiometryToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier) {
    // Registered but disabled back handler
    BackHandler(enabled = false) {
    }
    // Reading LocalConfiguration makes this screen recompose on rotation. In landscape the
    // insurance card is dropped and the content starts directly with its details.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(MeineBigTheme.colors.navigationBar.background)
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 4.dp)) {
            TextHeading(
                type = TextHeadingType.H1,
                text = R.string.ProfileScreen_Title,
                color = MeineBigTheme.colors.backgroundGraphic_headline)
        }

        // Only this inner column scrolls. The title row above it is a sibling outside the scroll,
        // so it stays pinned at the top.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // paint comes before padding, so the background image covers the full width while the
            // cards are inset by 16dp. Because this column sits inside the scrolling column, the
            // image scrolls away with the content.
            Column(
                modifier = Modifier
                    .paint(
                        painter = painterResource(com.selrorel.common.ui.R.drawable.big_background),
                        contentScale = ContentScale.Fit,
                        alignment = Alignment.TopCenter
                    )
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Insurance card, only in portrait
                if(isLandscape == false) {
                    VerticalSpacer(16.dp)
                    InsuranceCard(
                        uiState.profile,
                        modifier = modifier
                            .fillMaxWidth()
                    )
                }
                // A missing health insurance number becomes an empty string, so the details card
                // always receives a non-null value. The copy and order callbacks are positional ()
                // -> Unit arguments, and their order matters.
                InsuranceCardDetails(
                    uiState.profile.identifier.healthInsuranceNumber?:"",
                    onCopyKvnrClick,
                    onNewInsuranceCardOrderClick
                )

                // My data Card
                MyDataCard(
                    uiState.profile,
                    onChangeLastNameClick,
                    onChangeAddressClick,
                    onChangeContactDataClick,
                    onChangeBankAccountClick
                )

                // My Account Card
                VerticalSpacer(16.dp)
                // Arguments are positional, and most are () -> Unit, so swapping two of them still
                // compiles but wires a row to the wrong action. The order must match
                // MyAccountCard's parameters exactly, and the six loading flags follow the same
                // rule.
                MyAccountCard(
                    uiState.isBiometryActive,
                    uiState.verificationEmail,
                    uiState.contactMethod,
                    onChangeAppCodeClick,
                    onBiometryToggle,
                    onChangeVerificationEmailClick,
                    onManageDevicesClick,
                    onApproveAdditionalDevicesClick,
                    onApproveExternalStepUpClick,
                    onManageMailDeliveryClick,
                    onChangePhonePasswordClick,
                    onChangePasswordClick,
                    onDeleteAccountClick,
                    uiLoadingState.externalApproval,
                    uiLoadingState.changeVerificationEmail,
                    uiLoadingState.manageDevices,
                    uiLoadingState.approveAdditionalDevice,
                    uiLoadingState.changePassword,
                    uiLoadingState.deleteAccount
                )

                // Contact
                VerticalSpacer(16.dp)
                ContactCard(
                    onWriteMessageClick = onContactClick,
                    onFeedbackClick = onFeedbackClick
                )

                // Legal Card
                VerticalSpacer(16.dp)
                // These five callbacks are positional and share one type, so their order must
                // follow LegalCard's parameter order.
                LegalCard(
                    onDataPrivacyClick,
                    onTermsOfUseClick,
                    onUsageStatisticsClick,
                    onLicensesClick,
                    onLegalNoticeClick
                )

                // App Version
                VerticalSpacer(16.dp)
                // The version string is passed as the format argument of the label resource.
                TextBody(
                    text = stringResource(R.string.ProfileScreen_AppVersion_Label, uiState.appVersion),
                    color = MeineBigTheme.colors.card.primary_text
                )

                // Logout
                VerticalSpacer(40.dp)
                // While the logout flag is true the button shows its loading state, using the same
                // loading holder as the account card.
                ButtonSecondary(
                    resourceId = R.string.ProfileScreen_Button_Logout,
                    onClick = onLogoutClick,
                    isLoading = uiLoadingState.logout,
                )

                // END
                VerticalSpacer(24.dp)
            }
        }
    }
}
