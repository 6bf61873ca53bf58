package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamAuthorizationException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.model.AccessToken

internal object JtiExtractor {

    /**
     * Extracts 'jti' claim from the access token.
     *
     * @param accessToken token to extract 'jti' claim from
     * @return 'jti' value
     *
     * @throws IamException when the claim could not be read
     * @throws IamAuthorizationException rethrown unchanged
     */
    internal fun extract(accessToken: AccessToken) = accessToken.let {
        try {
            it.claims.getClaimValueAsString("jti")
        } catch (ex: Exception) {
            // An IamAuthorizationException is rethrown unchanged; any other failure is wrapped in
            // an IamException that keeps the original cause.
            throw if (ex is IamAuthorizationException) ex else IamException(
                "Error retrieving JTI",
                ex
            )
        }
    }
}
