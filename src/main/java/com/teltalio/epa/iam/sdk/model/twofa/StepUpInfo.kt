/*
 * Combines the maximum resulting ACR, an optional requested ACR and the available methods.
 */
package com.teltalio.epa.iam.sdk.model.twofa

data class StepUpInfo internal constructor(
    val maxResultingAcr: IamAcrValue,
    val requestedAcr: RequestedAcr?,
    val authenticationMethods: AuthenticationMethods
)
