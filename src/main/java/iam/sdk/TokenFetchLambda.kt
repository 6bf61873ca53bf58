/*
 * Fetches the app code status through the owner's IAM service repository and returns it as is.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken

internal class TokenFetchLambda (private val owner: IamTokenService) {


    suspend operator fun invoke(token: AccessToken): Any? {
        return owner.iamServiceRepository.fetchAppCodeStatus()
    }
}
