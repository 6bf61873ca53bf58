/*
 * Runs one identification migration step once an access token is supplied. It requires two-factor
 * authentication, then sends the data for the chosen migration kind to the matching
 * iamServiceRepository call on the owner.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamNotAuthenticatedException
import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.MigrateIdentificationData

internal class MigrateIdentificationCoroutine(
    private val migrationData: MigrateIdentificationData,
    private val owner: AccessTokenProcessor,
) {

    suspend operator fun invoke(accessToken: AccessToken) {
        // This check runs before any repository call, so a token without 2FA causes no request to
        // be sent.
        if (!accessToken.isTwoFactorAuthenticated()) {
            throw IamNotAuthenticatedException("Missing 2FA")
        }
        when (val c = migrationData) {
            is MigrateIdentificationData.KobilOtp -> owner.iamServiceRepository.postKobilOtpVerify(accessToken, c.otp)
            is MigrateIdentificationData.ApsecOtp -> owner.iamServiceRepository.postApsecIdToken(
                accessToken,
                c.idToken
            )
            is MigrateIdentificationData.ApsecInsurance -> owner.iamServiceRepository.postInsuranceCheck(
                accessToken, c.kvnr, c.iccsn, c.postalCode
            )
        }
    }
}
