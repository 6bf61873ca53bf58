package com.selrorel.feature.bitIam.data.bitIamApi

import android.content.Intent
import com.teltalio.epa.iam.sdk.api.IamModule
import com.teltalio.epa.iam.sdk.api.TokenAudience
import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamWrongAppCodeException
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams
import com.teltalio.epa.iam.sdk.model.AccountInformation
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingPollResult
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingRequest
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.IamConsentClaim
import com.teltalio.epa.iam.sdk.model.IamSidpConsent
import com.teltalio.epa.iam.sdk.model.IamSidpConsentScope
import com.teltalio.epa.iam.sdk.model.IamSidpGiveConsentResult
import com.teltalio.epa.iam.sdk.model.InsuranceLetterIdentInformation
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAContext
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult
import javax.crypto.Cipher
import org.json.JSONException

interface BitIamApi {

    /**
     * Initializes the IAM SDK.
     */
    fun initialize()

    /**
     * Checks if the user has a valid 1FA session.
     *
     * @return True if the user has a valid 1FA session, false otherwise.
     */
    suspend fun has1FASession(): Boolean

    /**
     * Retrieves the Account Console URI for a specific section.
     *
     * @param section The section of the Account Console.
     * @param queryParams Additional query parameters.
     * @return The URI as a String.
     */
    suspend fun getUserAccountUri(
        section: IamModule.Section,
        queryParams: AccountConsoleQueryParams? = null,
    ): String

    /**
     * Defines the app code for a user.
     *
     * @param iam2FAStatus The current IAM 2FA status.
     * @param appCode The app code to define.
     * @param biometryEnabled Whether biometry is enabled.
     * @return The resulting 2FA status.
     */
    suspend fun defineAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAppCodeDefinition,
        appCode: AppCode,
        biometryEnabled: Boolean,
    ): Iam2FAStatus

    /**
     * Changes the app code for a user.
     *
     * @param oldAppCode The old app code.
     * @param newAppCode The new app code.
     * @throws IamWrongAppCodeException If the old app code is wrong.
     */
    @Throws(IamWrongAppCodeException::class)
    suspend fun changeAppCode(
        oldAppCode: AppCode,
        newAppCode: AppCode,
    )

    /**
     * Starts the authentication process via the intent flow.
     *
     * @param isRegister Whether the intent is for registration.
     * @return The intent to start the authentication process.
     */
    suspend fun getAuthIntent(isRegister: Boolean = false): Intent

    /**
     * Handles the user authentication response.
     *
     * @param responseIntent The response intent.
     * @return The result of the authentication.
     */
    suspend fun handleUserAuthenticationResponse(
        responseIntent: Intent,
    ): IamModule.LoginResult

    /**
     * Checks if the user has a valid 2FA session.
     *
     * @param forceRefresh Whether to force a refresh of the 2FA session.
     * @return True if the user has a valid 2FA session, false otherwise.
     */
    suspend fun has2FASession(
        forceRefresh: Boolean,
    ): Boolean

    /**
     * Starts a 2FA step-up flow for an iam2FaContext.
     *
     * @param iam2FaContext The iam2FaContext for which to start the 2FA step-up flow.
     */
    suspend fun startStepUp(
        iam2FaContext: Iam2FAContext,
    ): Iam2FAStatus

    /**
     * Gets the current 2FA step-up context.
     *
     * @return The current 2FA step-up context as an [Iam2FAContext].
     */
    suspend fun stepUpContext(): Iam2FAContext

    /**
     * Cancels the current 2FA step-up process.
     *
     * @param status The current 2FA status.
     */
    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    suspend fun cancelStepUp(
        status: Iam2FAStatus,
    )

    /**
     * Logs out the 2FA session.
     */
    suspend fun logout2FASession()

    /**
     * Logs out the user from the IAM provider.
     */
    @Throws(IamException::class)
    suspend fun logout()

    /**
     * Clears the IAM cache.
     */
    suspend fun clearCache()

    /**
     * Retrieves the account information.
     *
     * @return The account information.
     */
    suspend fun getAccountInformation(): AccountInformation

    /**
     * Retrieves the insurance letter ident information.
     *
     * @return The insurance letter ident information.
     */
    suspend fun getInsuranceLetterIdentInformation(): InsuranceLetterIdentInformation

    /**
     * Authenticates the user with biometrics.
     *
     * @param twoFaStatus The current 2FA status.
     * @param cipher The cipher to use for authentication.
     */
    suspend fun authenticateWithBiometrics(
        twoFaStatus: Iam2FAStatus.ReadyForAuthentication,
        cipher: Cipher,
    ): IamAuthenticationResult

    /**
     * Authenticates the user with the given app code.
     *
     * @param iam2FAStatus The current 2FA status.
     * @param appCode The app code to use for authentication.
     */
    suspend fun authenticateWithAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        appCode: AppCode,
    ): IamAuthenticationResult

    /**
     * Checks if the biometric sensor is approved.
     *
     * @return True if the biometric sensor is approved, false otherwise.
     */
    suspend fun isBiometricSensorApproved(): Boolean

    /**
     * Clears the stored app code.
     */
    suspend fun clearStoredAppCode()

    /**
     * Verifies and stores an app code.
     *
     * @param acrValue The acr value to verify the app code with.
     * @param appCode The app code to verify.
     *
     * @see IamAcrValue
     */
    suspend fun verifyAndStoreAppCode(
        acrValue: IamAcrValue,
        appCode: AppCode,
    )

    /**
     * Starts an external step-up flow for a push message.
     *
     * This function is intended to be called from a push message.
     * It will start the external step-up flow and return the status of the 2FA step-up flow.
     *
     * @param remoteMessageData The data of the push message.
     * @return The status of the 2FA step-up flow.
     */
    @Throws(IamException::class, JSONException::class)
    suspend fun startExternalStepUpForRemoteMessage(
        remoteMessageData: Map<String, String>,
    ): Iam2FAStatus.ReadyForAuthentication

    /**
     * Polls for the status of the external step-up.
     *
     * @return The JTI of the finished external step-up.
     */
    suspend fun pollExternalStepUp(): JTI?

    /**
     * Binds the initial app to a user.
     *
     * @param iam2FAStatus The current IAM 2FA status.
     * @param deviceDescription A description of the device to be bound.
     */
    suspend fun bindInitialApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        deviceDescription: String,
    ): Iam2FAStatus

    /**
     * Starts the binding approval process for a new additional app.
     *
     * @param deviceDescription A description of the device to be bound.
     * @return The additional app binding request.
     */
    suspend fun startAppBindingApproval(
        deviceDescription: String,
    ): AdditionalAppBindingRequest

    /**
     * Polls for the status of an app binding approval process.
     *
     * @param approvalId The approval id.
     * @return The poll result.
     */
    suspend fun pollAppBindingApproval(
        approvalId: String,
    ): AdditionalAppBindingPollResult

    /**
     * Cancels an app binding approval process.
     *
     * @param approvalId The approval id.
     */
    suspend fun cancelAppBindingApproval(
        approvalId: String,
    )

    /**
     * Binds an additional app to a user.
     *
     * @param iam2FAStatus The current IAM 2FA status.
     * @param actionToken The action token of the app binding.
     * @param deviceDescription A description of the device to be bound.
     */
    suspend fun bindAdditionalApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        actionToken: String,
        deviceDescription: String,
    ) : Iam2FAStatus

    /**
     * Exchanges a token for the given audience.
     *
     * @param audience The audience for which the token should be exchanged.
     *
     * @return The exchanged token.
     */
    suspend fun exchangeToken(
        audience: TokenAudience,
        sso: Boolean = false,
    ): String

    /**
     * Cancels consent.
     *
     * @param consent The consent to cancel.
     */
    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    suspend fun cancelConsent(consent: IamSidpConsent)

    /**
     * Gives consent.
     *
     * @param[consent] The consent to give.
     * @param[confirmedScopes] The scopes to confirm explicitly.
     * @param[confirmedClaims] The claims to confirm explicitly.
     * @return The result of giving consent.
     */
    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    suspend fun giveConsent(
        consent: IamSidpConsent,
        confirmedScopes: List<IamSidpConsentScope>,
        confirmedClaims: List<IamConsentClaim>,
    ): IamSidpGiveConsentResult
}
