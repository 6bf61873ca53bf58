/*
 * Converts IAM SDK models into the feature's domain models and maps raw client identifier strings
 * onto client enums. Every mapper is a pure extension function except the app-binding one, which
 * also reads the system clock and time zone.
 */
package com.selrorel.feature.bitIam.data.model

import com.selrorel.feature.bitIam.domain.model.Iam2FaStatus
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppBindingInformation
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppClient
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.DeviceInformation
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient
import com.teltalio.epa.iam.sdk.model.AccountInformation
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingRequest
import com.teltalio.epa.iam.sdk.model.InsuranceLetterIdentInformation
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * lockedCipher is null when the step-up info carries no app-code status.
 */
internal fun Iam2FAStatus.mapToDomain(): Iam2FaStatus = when (this) {
    is Iam2FAStatus.ReadyForAppBinding -> Iam2FaStatus.ReadyForAppBinding(isInitialBinding = initialApp)
    is Iam2FAStatus.ReadyForAppCodeDefinition -> Iam2FaStatus.ReadyForAppCodeDefinition
    is Iam2FAStatus.ReadyForAuthentication -> Iam2FaStatus.ReadyForAuthentication(
        lockedCipher = stepUpInfo.authenticationMethods.appCodeStatus?.cipher
    )
}

internal fun AccountInformation.mapToDomain(): com.selrorel.feature.bitIam.domain.model.AccountInformation =
    com.selrorel.feature.bitIam.domain.model.AccountInformation(
        isIdentified = kasseIdentified,
        emailAddress = emailAddress
    )

internal fun InsuranceLetterIdentInformation.mapToDomain(): com.selrorel.feature.bitIam.domain.model.InsuranceLetterIdentInformation =
    com.selrorel.feature.bitIam.domain.model.InsuranceLetterIdentInformation(
        hasValidActivationLetter = hasValidActivationLetter,
        possibleForUser = possibleForUser,
    )
/**
 * Any value other than the exact evo id, including an empty or differently cased string, maps to
 * MEINE_BIG_WEB.
 */
internal fun ExternalClient.Companion.fromString(client: String) : ExternalClient {
    return if (client == EVO_CLIENT_ID) ExternalClient.EVO_CLIENT else ExternalClient.MEINE_BIG_WEB
}

/**
 * The comparison is exact: only the meineBIG id gives MEINE_BIG_APP, and everything else, such as
 * "evo-big-app", becomes EPA.
 */
internal fun AppClient.Companion.fromString(client: String) : AppClient {
    return if (client == MEINE_BIG_CLIENT_ID) AppClient.MEINE_BIG_APP else AppClient.EPA
}

internal fun AdditionalAppBindingRequest.mapToDomain(): AppBindingInformation {

    // expires is read as epoch milliseconds and converted to the device's zone, so 0 becomes
    // 1970-01-01T01:00 on a device set to UTC+1.
    val expirationTime = Instant.ofEpochMilli(expires).atZone(ZoneId.systemDefault()).toLocalDateTime()
    // The issuing date is the moment of mapping, not a value from the request, so mapping the same
    // request twice gives different issuing dates.
    val currentTime = LocalDateTime.now()

    return AppBindingInformation(
        expirationDate = expirationTime,
        issuingDate = currentTime,
        comparisonCode = verificationCode,
        boundDevices = existingBindings.map { DeviceInformation(it.deviceName, AppClient.fromString(it.clientApp)) },
    )
}

private const val EVO_CLIENT_ID = "evo-big-app"
private const val MEINE_BIG_CLIENT_ID = "meineBIG App"
