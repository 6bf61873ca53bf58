/*
 * Composables that draw two profile-screen cards as stacks of CardSection rows. Each row has a
 * heading resource and may also have a click or toggle callback, lines of text and a progress
 * indicator. MyDataCardContent emits its rows straight into a card that the caller supplies.
 * MyAccountCard wraps its rows in its own CardComponent. Profile data and state flags come in as
 * parameters and are turned into plain string lists, and every user action goes back out through
 * the lambdas, so no state is kept here. Rows appear in the order of the calls.
 */
package com.selrorel.feature.profile.presentation.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.CardComponent
import com.selrorel.common.ui.designsystem.components.CardSection
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.common.ui.util.joinStringsWithDash
import com.selrorel.feature.profile.domain.model.Address
import com.selrorel.feature.profile.domain.model.Contact
import com.selrorel.feature.profile.domain.model.ContactMethod
import com.selrorel.feature.profile.domain.model.Profile
import com.selrorel.feature.profile.presentation.R

// This part of the profile screen holds the content of the my-data card and the
// my-account card, together with the helpers that build the section lists of the data card.

@Composable
internal fun MyDataCardContent(
    profile: Profile,
    onLastNameClick: () -> Unit,
    onAddressClick: () -> Unit,
    onContactDataClick: () -> Unit,
    onBankAccountClick: () -> Unit,
    cardScope: ColumnScope
) {
    TextHeading(TextHeadingType.H5, R.string.ProfileScreen_MyDataCard_Title)
    VerticalSpacer(16.dp)
    // This row gets no onClick, so it cannot be tapped; listOfNotNull gives an empty list when
    // firstName is null.
    CardSection(
        headingResId = R.string.ProfileScreen_MyDataCard_FirstNameLabel,
        content = listOfNotNull(profile.name.firstName)
    )
    CardSection(
        headingResId = R.string.ProfileScreen_MyDataCard_LastNameLabel,
        onClick = onLastNameClick,
        content = listOfNotNull(profile.name.lastName)
    )
    CardSection(
        headingResId = R.string.ProfileScreen_MyDataCard_AddressLabel,
        onClick = onAddressClick,
        content = getAddressSectionData(profile.address)
    )
    CardSection(
        headingResId = R.string.ProfileScreen_MyDataCard_ContactDataLabel,
        onClick = onContactDataClick,
        content = getContactSectionData(profile.contact)
    )
    // This row shows only its heading and leads to onBankAccountClick, because no content lines
    // are passed.
    CardSection(
        headingResId = R.string.ProfileScreen_MyDataCard_BankAccountLabel,
        onClick = onBankAccountClick,
    )
}

/**
 * Builds up to three lines: street with house number, the zip/city line from joinStringsWithDash,
 * and country. For street "Hauptstr" and housenumber "5" the first line is "Hauptstr 5". With a
 * null housenumber it is "Hauptstr " with a trailing space. With every field null the result is
 * ["-"].
 */
private fun getAddressSectionData(address: Address) = buildList {
    // The house number is shown only when a street exists; on its own it is dropped.
    address.street?.let { add("$it ${address.housenumber ?: ""}") }
    joinStringsWithDash(address.zip, address.city)?.let { add(it) }
    address.country?.let { add(it) }
    // The "-" placeholder keeps the section from ever showing an empty body.
    if (isEmpty()) add("-")
}

@Composable
private fun getContactSectionData(contact: Contact) = buildList {
    contact.phone?.private?.let { add(stringResource(R.string.ProfileScreen_MyDataCard_PrivatePhoneLabel, it)) }
    contact.phone?.business?.let { add(stringResource(R.string.ProfileScreen_MyDataCard_BusinessPhoneLabel, it)) }
    contact.phone?.mobile?.let { add(stringResource(R.string.ProfileScreen_MyDataCard_MobilePhoneLabel, it)) }
    contact.email?.private?.let { add(stringResource(R.string.ProfileScreen_MyDataCard_PrivateMailLabel, it)) }
    contact.email?.business?.let { add(stringResource(R.string.ProfileScreen_MyDataCard_BusinessMailLabel, it)) }
    if (isEmpty()) add("-")
}

@Composable
internal fun MyAccountCard(
    isBiometryActive: Boolean?,
    verificationEmail: String,
    contactMethod: ContactMethod?,
    onChangeAppCodeClick: () -> Unit,
    onBiometryToggle: (Boolean) -> Unit,
    onChangeVerificationEmailClick: () -> Unit,
    onManageBoundDevicesClick: () -> Unit,
    onBindAdditionalDevicesClick: () -> Unit,
    onApproveExternalStepUpClick: () -> Unit,
    onManageMailDeliveryClick: () -> Unit,
    onChangePhonePasswordClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    isApproveExternalStepUpLoading: Boolean,
    isChangeVerificationEmailLoading: Boolean,
    isManageDevicesLoading: Boolean,
    isApproveAdditionalDeviceLoading: Boolean,
    isChangePasswordLoading: Boolean,
    isDeleteAccountLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the outer card, not to any single row.
    CardComponent(modifier = modifier) {
        TextHeading(TextHeadingType.H5, R.string.ProfileScreen_MyAccountCard_Title)
        VerticalSpacer(16.dp)
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_ChangeAppCodeLabel,
            onClick = onChangeAppCodeClick
        )
        // isBiometryActive has three states. It is passed unchanged as checked, and the caller's
        // toggle gets the new Boolean.
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_BiometryLabel,
            checked = isBiometryActive,
            onCheckedChange = { onBiometryToggle(it) },
            content = listOf(
                stringResource(
                    when (isBiometryActive) {
                        true -> R.string.ProfileScreen_ToggleActivated
                        false -> R.string.ProfileScreen_ToggleDeactivated
                        null -> R.string.ProfileScreen_ToggleDisabled
                    }
                )
            )
        )
        // The email is shown as given, so an empty string gives a blank line rather than a
        // placeholder.
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_MailForVerificationLabel,
            onClick = onChangeVerificationEmailClick,
            content = listOf(verificationEmail),
            showProgressIndicator = isChangeVerificationEmailLoading
        )
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_DeviceMaintenanceLabel,
            onClick = onManageBoundDevicesClick,
            showProgressIndicator = isManageDevicesLoading
        )
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_EnableDevicesLabel,
            onClick = onBindAdditionalDevicesClick,
            showProgressIndicator = isApproveAdditionalDeviceLoading
        )
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_EnableAppOrWebLabel,
            onClick = onApproveExternalStepUpClick,
            showProgressIndicator = isApproveExternalStepUpLoading
        )
        // When contactMethod is null this row gets emptyList() and shows only its heading.
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_MailDeliveryLabel,
            onClick = onManageMailDeliveryClick,
            content = contactMethod?.let {
                listOf(
                    stringResource(
                        when (contactMethod) {
                            ContactMethod.POSTAL_MAIL -> R.string.ProfileScreen_MyAccountCard_AnalogMailDeliveryLabel
                            ContactMethod.EMAIL -> R.string.ProfileScreen_MyAccountCard_DigitalMailDeliveryLabel
                        }
                    )
                )
            } ?: emptyList()
        )
        // Unlike the rows around it, this row takes no loading flag and never shows a progress
        // indicator.
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_ChangePhonePasswordLabel,
            onClick = onChangePhonePasswordClick
        )
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_ChangePasswordLabel,
            onClick = onChangePasswordClick,
            showProgressIndicator = isChangePasswordLoading
        )
        CardSection(
            headingResId = R.string.ProfileScreen_MyAccountCard_DeleteAccountLabel,
            onClick = onDeleteAccountClick,
            showProgressIndicator = isDeleteAccountLoading
        )
    }
}
