package com.teltalio.epa.iam.sdk.model

import android.net.Uri
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import iam.sdk.ResponseConsentRequestDto

/**
 * Falls back to clientName when name is null, and maps unrecognised scopes to UNKNOWN.
 * Space-separated acr values are split, so "a b" gives two entries, and null gives an empty list.
 */
internal fun ResponseConsentRequestDto.toIamConsentRequest(
    state: String,
    nonce: String,
    acrValues: String?,
    consentBaseUrl: String,
) = IamSidpConsent(
        name = name ?: clientName,
        contacts = this.contacts,
        homepage = this.homepageUri?.let { Uri.parse(it) },
        serviceLogo = this.logoUri?.let { Uri.parse(it) },
        requestedScopes = requestedScopes.map { IamSidpConsentScope.fromValue(it) },
        requestedClaims = requestedClaims?.map { (name, value) ->
            IamRequestedClaim(
                claim = IamConsentClaim.fromString(name),
                essential = value.essential,
            )
        },
        consentId = this.consentId,

        state = state,
        nonce = nonce,
        acrValues = acrValues?.split(" ")?.map { IamAcrValue.parse(it) } ?: emptyList(),
        consentBaseUrl = consentBaseUrl,
    )
