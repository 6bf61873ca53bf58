/*
 * Declares the SDK's public contract: one interface whose members cover login through Android
 * Intents, step-up authentication with several second factors, app binding, app-code management,
 * consent, token exchange, account-console links and local cleanup. It holds only signatures, so
 * behaviour lives in the implementing class. The types still fix an order of steps. The
 * authenticate methods accept only Iam2FAStatus.ReadyForAuthentication, the binding methods only
 * ReadyForAppBinding, and defineAppCode only ReadyForAppCodeDefinition, while startStepUp,
 * bindInitialApp, bindAdditionalApp and defineAppCode return the general Iam2FAStatus, which the
 * caller must narrow before the next step. Most members are suspend functions and need a
 * coroutine; the plain ones serve synchronous checks and local clearing.
 */
package com.teltalio.epa.iam.sdk.api

import android.content.Intent
import android.net.Uri
import com.teltalio.epa.iam.sdk.exception.IamActivationCodeValidationException
import com.teltalio.epa.iam.sdk.exception.IamAuthenticationTypeNotAllowedException
import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamGivenClientDoesNotMatchWithSsoResponseException
import com.teltalio.epa.iam.sdk.exception.IamInsufficientRequirementsToAcquireSsoMethod
import com.teltalio.epa.iam.sdk.exception.IamMaxKeyAgeAndUserIdleMustBePresentException
import com.teltalio.epa.iam.sdk.exception.IamMissingSsoInitializationDataException
import com.teltalio.epa.iam.sdk.exception.IamNoCachedKvnrException
import com.teltalio.epa.iam.sdk.exception.IamNotAuthenticatedException
import com.teltalio.epa.iam.sdk.exception.IamSsoSessionExpiredException
import com.teltalio.epa.iam.sdk.exception.IamWrongAppCodeException
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams
import com.teltalio.epa.iam.sdk.model.AccountInformation
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingPollResult
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingRequest
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.CardInfo
import com.teltalio.epa.iam.sdk.model.DeviceIdentifier
import com.teltalio.epa.iam.sdk.model.IamAppBindingExpirationTime
import com.teltalio.epa.iam.sdk.model.IamConsentClaim
import com.teltalio.epa.iam.sdk.model.IamGematikLoaSubstantialConsentInfo
import com.teltalio.epa.iam.sdk.model.IamSidpConsent
import com.teltalio.epa.iam.sdk.model.IamSidpConsentScope
import com.teltalio.epa.iam.sdk.model.IamSidpGiveConsentResult
import com.teltalio.epa.iam.sdk.model.IamSidpParMessage
import com.teltalio.epa.iam.sdk.model.IamUserActionMessage
import com.teltalio.epa.iam.sdk.model.IamWellKnownMetadata
import com.teltalio.epa.iam.sdk.model.InsuranceLetterIdentInformation
import com.teltalio.epa.iam.sdk.model.JTI
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.MigrateIdentificationData
import com.teltalio.epa.iam.sdk.model.SignatureResult
import com.teltalio.epa.iam.sdk.model.TypeOf2FA
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptions
import com.teltalio.epa.iam.sdk.model.ident.IamIdentType
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAContext
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import com.teltalio.epa.iam.sdk.model.twofa.IamAuthenticationResult
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.time.LocalDateTime
import java.util.Locale
import javax.crypto.Cipher
import org.json.JSONException

/**
 * Entry point to the IAM SDK.
 * Use IamModuleInitializer to create the module.
 */
interface IamModule {

    fun setDeviceIdentifier(deviceIdentifier: DeviceIdentifier)

    /**
     * Classifies incoming remote-message data; each value's string comes from TypeOf2FA except
     * UNKNOWN, which carries its own literal, so the other two strings follow whatever TypeOf2FA
     * defines.
     */
    enum class IamRemoteMessageType(
        val value: String
    ) {
        UNKNOWN("unknown"),
        EXTERNAL_STEP_UP(TypeOf2FA.KASSE.value),
        TRANSACTION_2FA(TypeOf2FA.TRANSACTION.value)
    }

    /**
     * Maps a message's key-value data to an IamRemoteMessageType; TRANSACTION_2FA and
     * EXTERNAL_STEP_UP match by name startTransaction2FAForRemoteMessage and
     * startExternalStepUpForRemoteMessage, which take the same map type.
     */
    fun getRemoteMessageType(remoteMessageData: Map<String, String>): IamRemoteMessageType

    fun isInsideSecureHardware(): Boolean

    @Throws(IamNoCachedKvnrException::class)
    fun hasStoredAppCode(): Boolean

    fun clearStoredAppCode()

    /**
     * All three parameters are optional, so a bare call asks for the LOGIN page with no external
     * SSO token and no otli; the result comes back as an Android Intent.
     */
    suspend fun getAuthIntent(
        externalSsoToken: String? = null,
        otli: String? = null,
        authenticationPage: AuthenticationPage = AuthenticationPage.LOGIN
    ): Intent

    @Deprecated(
        message = "Function replaced by IamModule#getWellKnownMetadata and will be removed soon.",
        replaceWith = ReplaceWith("getWellKnownMetadata().homeCommunityId")
    )
    suspend fun getHomeCommunityID(): String

    fun getKvnr(): KVNR

    suspend fun getWellKnownMetadata(): IamWellKnownMetadata

    /**
     * Takes an Intent and returns LoginResult, whose single flag isFirstLogin lets the caller
     * branch between a first and a repeat login.
     */
    suspend fun handleUserAuthenticationResponse(responseIntent: Intent): LoginResult

    /**
     * Same exception list as authenticateWithEid; the other authenticate variants declare none,
     * which in Kotlin does not mean they cannot throw.
     */
    @Throws(
        IamAuthenticationTypeNotAllowedException::class,
        IamGivenClientDoesNotMatchWithSsoResponseException::class,
        IamInsufficientRequirementsToAcquireSsoMethod::class,
        IamMaxKeyAgeAndUserIdleMustBePresentException::class,
        IamMissingSsoInitializationDataException::class,
        IamSsoSessionExpiredException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class
    )
    /**
     * Like every authenticate variant it requires the ReadyForAuthentication subtype, so a status
     * from startStepUp has to be narrowed first; among these variants only this one takes a
     * SignatureResult as the factor.
     */
    suspend fun authenticateWithEgk(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        signatureResult: SignatureResult
    ): IamAuthenticationResult

    @Throws(
        IamAuthenticationTypeNotAllowedException::class,
        IamGivenClientDoesNotMatchWithSsoResponseException::class,
        IamInsufficientRequirementsToAcquireSsoMethod::class,
        IamMaxKeyAgeAndUserIdleMustBePresentException::class,
        IamMissingSsoInitializationDataException::class,
        IamSsoSessionExpiredException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class
    )
    suspend fun authenticateWithEid(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        resultToken: String
    ): IamAuthenticationResult

    suspend fun authenticateWithBiometrics(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        cipher: Cipher
    ): IamAuthenticationResult

    suspend fun authenticateWithAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        appCode: AppCode
    ): IamAuthenticationResult

    suspend fun authenticateWithAppCodeIgnoreConsent(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication,
        appCode: AppCode
    ): IamAuthenticationResult

    /**
     * Needs no factor beyond the status itself, unlike the card, eID, biometric and app-code
     * variants.
     */
    suspend fun authenticateWithSso(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication
    ): IamAuthenticationResult

    @Deprecated(
        message = "Deprecated function, will be removed soon.",
        replaceWith = ReplaceWith("cancelStepUp(status: Iam2FAStatus)")
    )
    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    suspend fun cancelStepUp(context: Iam2FAContext)

    /**
     * Replaces the deprecated Iam2FAContext overload; both declare IamDelegatedAuthenticationError
     * for Java callers.
     */
    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    suspend fun cancelStepUp(status: Iam2FAStatus)

    suspend fun remainingStepUpAttemptsCount(): Int

    suspend fun keepSsoSessionAlive()

    suspend fun invalidateSsoSession()

    suspend fun renewSsoKeyPair()

    suspend fun currentAcr(): IamAcrValue

    suspend fun notifyPushIdChange()

    /**
     * sso defaults to false, so a call with only an audience leaves that option off; the token is
     * returned as a plain String.
     */
    suspend fun exchangeToken(audience: TokenAudience, sso: Boolean = false): String

    suspend fun identification(type: IamIdentType)

    suspend fun appAuthorization(type: IamIdentType)

    /**
     * Both activation-code senders take the code as a raw String and declare
     * IamActivationCodeValidationException for Java callers.
     */
    @Throws(IamActivationCodeValidationException::class)
    suspend fun sendActivationCodeForAppAuthorization(activationCode: String)

    @Throws(IamActivationCodeValidationException::class)
    suspend fun sendActivationCodeForUserIdentification(activationCode: String)

    suspend fun sendSignatureResult(signatureResult: SignatureResult)

    suspend fun getCardInfo(): CardInfo

    /**
     * startAppAuthorization and startUserIdentification both need an IamAuthenticationResult, so
     * an authenticate call has to succeed before either can run; both answer with IamIdentOptions.
     */
    suspend fun startAppAuthorization(
        authResult: IamAuthenticationResult
    ): IamIdentOptions

    suspend fun startUserIdentification(
        authResult: IamAuthenticationResult
    ): IamIdentOptions

    suspend fun verifyAndStoreAppCode(acrValue: IamAcrValue, appCode: AppCode)

    suspend fun isBiometricSensorApproved(): Boolean

    /**
     * Takes the old and new code together and declares IamWrongAppCodeException for Java callers.
     */
    @Throws(IamWrongAppCodeException::class)
    suspend fun changeAppCode(oldAppCode: AppCode, newAppCode: AppCode)

    /**
     * Returns a String challenge for a ReadyForAuthentication status; authenticateWithEid takes a
     * resultToken with the same status type.
     */
    suspend fun getEidChallengeForAuthentication(
        iam2FAStatus: Iam2FAStatus.ReadyForAuthentication
    ): String

    suspend fun getConsentForGematikLoaSubstantial(): IamGematikLoaSubstantialConsentInfo

    /**
     * storeAppCode defaults to null, so consent can be given without passing an app code.
     */
    suspend fun giveConsentForGematikLoaSubstantial(
        storeAppCode: AppCode? = null
    )

    suspend fun revokeConsentForGematikLoaSubstantial()

    suspend fun getInsuranceLetterIdentInformation(): InsuranceLetterIdentInformation

    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    suspend fun giveConsent(
        consent: IamSidpConsent,
        confirmedScopes: List<IamSidpConsentScope>,
        confirmedClaims: List<IamConsentClaim>
    ): IamSidpGiveConsentResult

    @Throws(IamClientException.IamDelegatedAuthenticationError::class)
    suspend fun cancelConsent(
        consent: IamSidpConsent
    )

    /**
     * withGuestEgk defaults to false; failures surface as IamException, declared for Java callers.
     */
    @Throws(IamException::class)
    suspend fun handleParUniversalLink(
        universalLink: Uri,
        withGuestEgk: Boolean = false
    ): IamSidpParMessage

    suspend fun isAppCodeDefined(): Boolean

    suspend fun getJtiClaim(): String

    suspend fun pollTransaction2FA(): JTI

    /**
     * Declares JSONException beside IamException, so bad message data can surface as a JSON error;
     * the result is already narrowed to ReadyForAuthentication and can go straight into an
     * authenticate method.
     */
    @Throws(IamException::class, JSONException::class)
    suspend fun startTransaction2FAForRemoteMessage(
        remoteMessageData: Map<String, String>
    ): Iam2FAStatus.ReadyForAuthentication

    /**
     * Unlike pollTransaction2FA the result is nullable, so callers must handle a poll that yields
     * no JTI.
     */
    suspend fun pollExternalStepUp(): JTI?

    @Throws(IamException::class, JSONException::class)
    suspend fun startExternalStepUpForRemoteMessage(
        remoteMessageData: Map<String, String>
    ): Iam2FAStatus.ReadyForAuthentication

    /**
     * Returns the general Iam2FAStatus, so the caller checks which subtype it got before picking
     * an authenticate, binding or app-code method.
     */
    suspend fun startStepUp(
        iam2FAContext: Iam2FAContext
    ): Iam2FAStatus

    @Throws(IamException::class)
    suspend fun logout()

    suspend fun logout2FASession()

    /**
     * forceRefresh defaults to false, so callers opt in to a refresh explicitly.
     */
    suspend fun has2FASession(forceRefresh: Boolean = false): Boolean

    suspend fun has1FASession(): Boolean

    /**
     * Like removeLocalAppBinding this is not a suspend function and declares KeyStoreException for
     * Java callers; removeLocalDeviceBinding has no default and must be chosen on every call.
     */
    @Throws(KeyStoreException::class)
    fun clearLocalAuthInfo(removeLocalDeviceBinding: Boolean)

    @Throws(KeyStoreException::class)
    fun removeLocalAppBinding()

    suspend fun getAccountInformation(): AccountInformation

    /**
     * Two overloads build an account-console URI: this one from a fixed Section, the other from an
     * IamUserActionMessage such as those returned by getUserActionMessages; queryParams is
     * optional in both.
     */
    suspend fun getUserAccountUri(section: Section, queryParams: AccountConsoleQueryParams? = null): String

    enum class Section {
        ACCOUNT,
        ACCOUNT_RESET,
        ACCOUNT_DELETE,
        SECURE_IDENTIFY,
        INSURANCE_IDENTIFY,
        BIND_ADDITIONAL_APP,
        MANAGE_DEVICES,
        EMAIL_CHANGE,
        PASSWORT_CHANGE,
        AGREEMENTS
    }

    suspend fun getUserAccountUri(
        actionMessage: IamUserActionMessage,
        queryParams: AccountConsoleQueryParams? = null
    ): String

    suspend fun getUserActionMessages(locale: Locale): List<IamUserActionMessage>

    fun clearCache()

    /**
     * As a data class, its equality and hashCode come from isFirstLogin alone.
     */
    data class LoginResult(
        val isFirstLogin: Boolean
    )

    /**
     * Both binding methods take the ReadyForAppBinding subtype and a device description and return
     * the next Iam2FAStatus; bindAdditionalApp also needs an actionToken.
     */
    suspend fun bindInitialApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        deviceDescription: String
    ) : Iam2FAStatus

    suspend fun bindAdditionalApp(
        iam2FAStatus: Iam2FAStatus.ReadyForAppBinding,
        actionToken: String,
        deviceDescription: String
    ) : Iam2FAStatus

    /**
     * LocalDateTime carries no time zone; IamNotAuthenticatedException is declared for Java
     * callers.
     */
    @Throws(IamNotAuthenticatedException::class)
    suspend fun get2FASessionExpirationDate(): LocalDateTime

    /**
     * startAppBindingApproval, pollAppBindingApproval and cancelAppBindingApproval are linked by
     * the approvalId string that the latter two take.
     */
    suspend fun startAppBindingApproval(deviceName: String): AdditionalAppBindingRequest

    suspend fun pollAppBindingApproval(approvalId: String): AdditionalAppBindingPollResult

    suspend fun cancelAppBindingApproval(approvalId: String)

    /**
     * Accepts only ReadyForAppCodeDefinition and returns the next status; biometryEnabled has no
     * default.
     */
    suspend fun defineAppCode(
        iam2FAStatus: Iam2FAStatus.ReadyForAppCodeDefinition,
        appCode: AppCode,
        biometryEnabled: Boolean
    ) : Iam2FAStatus

    suspend fun migrateIdentification(identificationData: MigrateIdentificationData)

    suspend fun getAppBindingExpirationTimeForGivenAcr(acr: IamAcrValue): IamAppBindingExpirationTime

    /**
     * Chosen in getAuthIntent, where LOGIN is the default.
     */
    enum class AuthenticationPage {
        LOGIN,
        REGISTER
    }
}
