/*
 * Adapts an IAM SDK module to the BitIamApi interface by forwarding each call to one IamModule,
 * which initialize builds. initialize must run before any other call that reads the lateinit
 * iamModule, or that read throws UninitializedPropertyAccessException. stepUpContext is the one
 * method that never touches the module. Most methods run on the caller's coroutine context.
 * handleUserAuthenticationResponse, pollAppBindingApproval and verifyAndStoreAppCode instead
 * switch to the injected IO dispatcher. The 2FA methods take and return Iam2FAStatus values, so
 * each step's status subtype decides which next call can accept it: ReadyForAppBinding,
 * ReadyForAppCodeDefinition or ReadyForAuthentication.
 */
package com.selrorel.feature.bitIam.data.bitIamApi

import android.content.Context
import android.content.Intent
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.api.IamModule
import com.teltalio.epa.iam.sdk.api.IamModuleInitializer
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
import dagger.hilt.android.qualifiers.ApplicationContext
import jakarta.inject.Inject
import com.selrorel.common.core.util.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONException
import javax.crypto.Cipher

/**
 * The injected context, config and context-id provider are read only inside initialize. The
 * dispatcher is used only by the three withContext calls.
 */
class BitIamApiImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val bitIamConfig: IamConfig,
    private val bitIamSdkContextIdProvider: SdkContextIdProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
): BitIamApi{

    /**
     * Assigned only in initialize. A second initialize call replaces the reference, so calls made
     * afterwards go to the new module.
     */
    private lateinit var iamModule: IamModule

    override fun initialize() {
        // Hands the application context to the SDK rather than an activity context, so the module
        // does not hold a screen that may be destroyed.
        iamModule = IamModuleInitializer.initialize(context, bitIamConfig, bitIamSdkContextIdProvider)
    }

    // Application section
    override suspend fun clearStoredAppCode() {
        iamModule.clearStoredAppCode()
    }

    override suspend fun clearCache(){
        iamModule.clearCache()
    }

    /**
     * Returns whatever the module reports, with no caching here.
     */
    override suspend fun has1FASession() = iamModule.has1FASession()

    /**
     * forceRefresh is passed through unchanged. Any refresh behaviour lives in the module.
     */
    override suspend fun has2FASession(forceRefresh: Boolean) = iamModule.has2FASession(forceRefresh)

    // Authentication section
    override suspend fun getAuthIntent(isRegister: Boolean): Intent{
        // Maps the boolean onto the SDK page: true gives REGISTER and false gives LOGIN.
        return iamModule.getAuthIntent(
            authenticationPage = if (isRegister)
                IamModule.AuthenticationPage.REGISTER
            else
                IamModule.AuthenticationPage.LOGIN
        )
    }

    override suspend fun handleUserAuthenticationResponse(responseIntent: Intent)
    : IamModule.LoginResult = withContext(ioDispatcher) {
        iamModule.handleUserAuthenticationResponse(responseIntent)
    }

    /**
     * The sso flag is forwarded as is. The returned token string is not inspected or stored here.
     */
    override suspend fun exchangeToken(audience: TokenAudience, sso: Boolean): String = iamModule.exchangeToken(audience, sso)


    // Step-up and app binding section
    override suspend fun stepUpContext(): Iam2FAContext =
        Iam2FAContext.stepUp(IamAcrValue.None)

    /**
     * The returned status subtype decides whether bindInitialApp, defineAppCode or
     * authenticateWithAppCode/authenticateWithBiometrics can take it next.
     */
    override suspend fun startStepUp(iam2FaContext: Iam2FAContext): Iam2FAStatus =
        iamModule.startStepUp(iam2FaContext)

    /**
     * Accepts only the ReadyForAppBinding subtype, so the caller must narrow the status from an
     * earlier step first.
     */
    override suspend fun bindInitialApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        deviceDescription: String
    ): Iam2FAStatus = iamModule.bindInitialApp(iam2FAStatus, deviceDescription)

    /**
     * Returns the request used by the approval calls below. Its approval id is the key for polling
     * or cancelling it.
     */
    override suspend fun startAppBindingApproval(deviceDescription: String): AdditionalAppBindingRequest =
        iamModule.startAppBindingApproval(deviceDescription)

    override suspend fun cancelAppBindingApproval(approvalId: String) =
        iamModule.cancelAppBindingApproval(approvalId)

    /**
     * Polling runs on the IO dispatcher. Repeating the poll and deciding when to stop are left to
     * the caller.
     */
    override suspend fun pollAppBindingApproval(approvalId: String): AdditionalAppBindingPollResult = withContext(ioDispatcher) {
        iamModule.pollAppBindingApproval(approvalId)
    }

    /**
     * Takes the same ReadyForAppBinding subtype as bindInitialApp, plus an action token supplied
     * by the caller.
     */
    override suspend fun bindAdditionalApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        actionToken: String,
        deviceDescription: String
    ): Iam2FAStatus = iamModule.bindAdditionalApp(iam2FAStatus, actionToken, deviceDescription)



    // Application code definition section
    override suspend fun defineAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAppCodeDefinition,
        appCode: AppCode,
        biometryEnabled: Boolean
    ): Iam2FAStatus {
        // Named arguments map each parameter one-to-one onto the SDK call, so swapping parameter
        // order cannot mix them up.
        return iamModule.defineAppCode(
            iam2FAStatus = iam2FAStatus,
            appCode = appCode,
            biometryEnabled = biometryEnabled
        )
    }

    /**
     * The withContext block returns Unit, so the return only ends the suspension once the IO work
     * completes. Exceptions from the module propagate to the caller.
     */
    override suspend fun verifyAndStoreAppCode(acrValue: IamAcrValue, appCode: AppCode) {
        return withContext(ioDispatcher) {
            iamModule.verifyAndStoreAppCode(acrValue, appCode)
        }
    }

    override suspend fun getAccountInformation(): AccountInformation = iamModule.getAccountInformation()

    override suspend fun getUserAccountUri(section: IamModule.Section, queryParams: AccountConsoleQueryParams?): String {
        return iamModule.getUserAccountUri(section, queryParams)
    }

    override suspend fun getInsuranceLetterIdentInformation(): InsuranceLetterIdentInformation =
        iamModule.getInsuranceLetterIdentInformation()

    override suspend fun isBiometricSensorApproved() =
        iamModule.isBiometricSensorApproved()


    // Authentication section with app code
    override suspend fun authenticateWithAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        appCode: AppCode
    ) = iamModule.authenticateWithAppCode(iam2FAStatus, appCode)


    // Authentication section with biometrics
    override suspend fun authenticateWithBiometrics(
        twoFaStatus: Iam2FAStatus.ReadyForAuthentication,
        cipher: Cipher
    ): IamAuthenticationResult {
        return iamModule.authenticateWithBiometrics(twoFaStatus, cipher)
    }


    // Change app code section
    @Throws(IamWrongAppCodeException::class)
    override suspend fun changeAppCode(oldAppCode: AppCode, newAppCode: AppCode) {
        iamModule.changeAppCode(oldAppCode, newAppCode)
    }


    // External step-up
    override suspend fun pollExternalStepUp(): JTI? =
        iamModule.pollExternalStepUp()

    /**
     * The map from the remote message is forwarded without parsing here. Any IamException or
     * JSONException comes from the module.
     */
    @Throws(IamException::class, JSONException::class)
    override suspend fun startExternalStepUpForRemoteMessage(
        remoteMessageData: Map<String, String>
    ) = iamModule.startExternalStepUpForRemoteMessage(remoteMessageData)


    // Consent approve section
    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    override suspend fun giveConsent(
        consent: IamSidpConsent,
        confirmedScopes: List<IamSidpConsentScope>,
        confirmedClaims: List<IamConsentClaim>
    ): IamSidpGiveConsentResult = iamModule.giveConsent(
        consent,
        confirmedScopes,
        confirmedClaims
    )

    /**
     * The declared delegated-authentication error is not caught here and reaches the caller.
     */
    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    override suspend fun cancelConsent(consent: IamSidpConsent) {
        iamModule.cancelConsent(consent)
    }


    // Cancel step up
    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    override suspend fun cancelStepUp(status: Iam2FAStatus) {
        // Takes any Iam2FAStatus subtype, so a flow can be cancelled from whichever step it has
        // reached.
        iamModule.cancelStepUp(status)
    }


    // Log out section
    @Throws(IamException::class)
    override suspend fun logout() = iamModule.logout()

    /**
     * Separate from logout. The two are independent calls, and neither calls the other here.
     */
    override suspend fun logout2FASession() = iamModule.logout2FASession()
}
