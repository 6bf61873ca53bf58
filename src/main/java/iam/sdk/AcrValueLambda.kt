/*
 * Clears the owner's local IAM session, then parses the token's acr value into an IamAcrValue when
 * invoked.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue

public class AcrValueLambda(
    private val owner: AccessTokenProcessor
) {

    public suspend operator fun invoke(token: AccessToken): IamAcrValue {
        owner.iamServiceRepository.clearLocalSession()
        return IamAcrValue.parse(token.acr)
    }
}
