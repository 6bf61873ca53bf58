/*
 * Captures the inputs for an action binding up front and performs the binding later, when an
 * access token is supplied by invoking the instance.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.model.AccessToken
import com.teltalio.epa.iam.sdk.model.JWT
import com.teltalio.epa.iam.sdk.model.KVNR

class ActionTokenCoroutine(
    private val authService: IamAuthenticationService,
    private val session: KeyStoreManager,
    private val jwt: String,
    private val actionTokenType: String,
    private val redirectUri: String,
    private val kvnr: KVNR,
    private val state: String,
    private val keepSession: Boolean
) {
    /**
     * Wraps the stored jwt string in JWT, converts it to an action token of the configured type,
     * and forwards it with the other captured values to createActionBinding; nothing here catches
     * failures from that call.
     */
    suspend operator fun invoke(accessToken: AccessToken) {
        authService.appBindingService.createActionBinding(
            session,
            accessToken,
            JWT(jwt).toActionToken(
                type = actionTokenType
            ),
            redirectUri,
            kvnr = kvnr,
            state = state,
            keepSession = keepSession
        )
    }

}
