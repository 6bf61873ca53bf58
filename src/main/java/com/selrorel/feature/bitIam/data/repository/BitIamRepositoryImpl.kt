/*
 * Wraps the IAM SDK calls exposed by BitIamApi as ResultWrapper results for the domain layer. Each
 * caught IAM exception becomes a BitIamModuleError, with a status code chosen by the exception
 * type. Registration runs stepUp, then bindInitialApp, then defineAppCode, then
 * verifyAndStoreAppCode. Each of these steps reads the 2FA status the previous one left in
 * BitIamInMemoryStore and writes its own result back, so calling them out of order returns a
 * Failure or, where the status is cast, throws. Login loads a ReadyForAuthentication status
 * through has2FaCipher, then calls authenticateWithAppCode or authenticateWithBiometry, which
 * exchange a token and push it into SessionManager and PartnerIdHelper. The store's
 * isBiometryActive flag is written by app code storage, clearing and cipher lookup, and is exposed
 * read-only.
 */
package com.selrorel.feature.bitIam.data.repository

import com.selrorel.common.core.session.SessionManager
import com.selrorel.common.core.util.DeviceInfoProvider
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.ResultWrapper.Failure
import com.selrorel.common.coredomain.model.ResultWrapper.Success
import com.selrorel.common.logging.Logger
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi
import com.selrorel.feature.bitIam.data.model.mapToDomain
import com.selrorel.feature.bitIam.data.repository.local.PartnerIdHelper
import com.selrorel.feature.bitIam.data.store.BitIamInMemoryStore
import com.selrorel.feature.bitIam.domain.model.AccountInformation
import com.selrorel.feature.bitIam.domain.model.Iam2FaStatus
import com.selrorel.feature.bitIam.domain.model.InsuranceLetterIdentInformation
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.error.BitIamError.BitIamModuleError
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorPayload
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.model.error.toBitIamModuleError
import com.selrorel.feature.bitIam.domain.model.error.toModuleError
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository
import com.teltalio.epa.iam.sdk.api.IamModule
import com.teltalio.epa.iam.sdk.api.TokenAudience
import com.teltalio.epa.iam.sdk.exception.IamAuthorizationException
import com.teltalio.epa.iam.sdk.exception.IamClientException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamNoCachedKvnrException
import com.teltalio.epa.iam.sdk.exception.IamOidcNetworkException
import com.teltalio.epa.iam.sdk.exception.IamServiceRemoteException
import com.teltalio.epa.iam.sdk.exception.IamStepUpChallengeValidationException
import com.teltalio.epa.iam.sdk.exception.IamWrongAppCodeException
import com.teltalio.epa.iam.sdk.model.AccountConsoleQueryParams
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.ident.IamIdentMethod
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue

import javax.crypto.Cipher
import javax.inject.Inject

import com.selrorel.common.core.util.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * [BitIamRepositoryImpl] implements [BitIamRepository] on top of [BitIamApi].
 */
class BitIamRepositoryImpl @Inject constructor(
    private val bitIamApi: BitIamApi,
    private val bitIamStore: BitIamInMemoryStore,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val logger: Logger,
    private val sessionManager: SessionManager,
    private val partnerIdHelper: PartnerIdHelper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BitIamRepository {
    /**
     * Starts the step-up process at the IAM and stores the resulting 2FA status.
     */
    override suspend fun stepUp():
        ResultWrapper<BitIamModuleError, Iam2FaStatus> {
        // The try wraps the whole withContext block, so an exception thrown on the IO dispatcher
        // propagates back to this coroutine and is caught by the clauses below.
        return try {
            // Runs on Dispatchers.IO directly rather than on the injected ioDispatcher, so a test
            // that swaps ioDispatcher does not affect this call.
            withContext(Dispatchers.IO) {
                // The step-up context must be fetched first, because startStepUp takes it as its
                // only input.
                val stepUpContext = bitIamApi.stepUpContext()
                val iam2FAStatus = bitIamApi.startStepUp(stepUpContext)
                // The raw SDK status is cached before it is mapped, because bindInitialApp,
                // defineAppCode, has2FaCipher and both authenticate methods later read this stored
                // value and check its subtype.
                bitIamStore.lastIam2FaStatus = iam2FAStatus
                val domainStatus = iam2FAStatus.mapToDomain()
                Success(domainStatus)
            }
        } catch (e: IamStepUpChallengeValidationException) {
            // Kotlin tries catch clauses from top to bottom. Any specific IAM exception that
            // extends IamException must stay above the IamException clause, or it would be
            // reported as IAM_EXCEPTION instead of its own code.
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION,
                ),
            )
        } catch (e: IamServiceRemoteException) {
            // The safe call with == true treats a null message as false. A message such as "error
            // DEVICE_DISABLED" yields IAM_DEVICE_DISABLED, while a null or unrelated message
            // yields IAM_SERVICE_REMOTE_EXCEPTION.
            if (e.message?.contains(DEVICE_DISABLED_IDENTIFIER) == true) {
                Failure(
                    e.toBitIamModuleError(
                        statusCode = BitIamErrorStatusCode.IAM_DEVICE_DISABLED,
                    ),
                )
            } else {
                // Any remote failure whose message lacks the device-disabled marker ends up here.
                Failure(
                    e.toBitIamModuleError(
                        statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                    ),
                )
            }
        } catch (e: IamException) {
            // Any other IamException is caught here. Throwables outside the IamException hierarchy
            // are not caught and reach the caller.
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Binds this device to the account, using the status stored by the previous step-up call.
     */
    override suspend fun bindInitialApp(): ResultWrapper<BitIamModuleError, Iam2FaStatus> {
        // Unlike stepUp, this method and the remaining API methods run in the caller's coroutine
        // context with no dispatcher switch.
        return try {
            // A device already bound (ReadyForAppCodeDefinition) goes on to defining the app code.
            (bitIamStore.lastIam2FaStatus as? Iam2FAStatus.ReadyForAppCodeDefinition)?.let { return Success(it.mapToDomain()) }
            // Otherwise requires the status stored by stepUp to be ReadyForAppBinding. Any other value,
            // including null, makes this cast throw ClassCastException, which no catch clause here
            // handles, so it reaches the caller.
            val lastIam2FaStatus = bitIamStore.lastIam2FaStatus as Iam2FAStatus.ReadyForAppBinding
            // The device model reported by DeviceInfoProvider is sent as the name under which this
            // device is bound.
            val deviceName = deviceInfoProvider.model
            val iam2FAStatus = bitIamApi.bindInitialApp(lastIam2FaStatus, deviceName)
            // The new status replaces the binding status. defineAppCode will later cast it to
            // ReadyForAppCodeDefinition.
            bitIamStore.lastIam2FaStatus = iam2FAStatus
            Success(iam2FAStatus.mapToDomain())
        } catch (e: IamStepUpChallengeValidationException) {
            // These mappings match stepUp, except that a remote exception here never gets the
            // device-disabled code.
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION,
                ),
            )
        } catch (e: IamServiceRemoteException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Defines the app code the user logs in with and remembers it for [verifyAndStoreAppCode].
     */
    override suspend fun defineAppCode(appCode: String):
        ResultWrapper<BitIamModuleError, Iam2FaStatus> {
        // The dispatcher switch sits outside the try here, so the catch clauses run inside the IO
        // context and their Failure is what withContext returns.
        return withContext(Dispatchers.IO) {
            try {
                // Requires a ReadyForAppCodeDefinition status, as left by bindInitialApp. Any
                // other stored value, including null, makes the cast throw ClassCastException,
                // which none of the clauses below catch.
                val lastIam2FaStatus = bitIamStore.lastIam2FaStatus as Iam2FAStatus.ReadyForAppCodeDefinition
                // The SDK takes the code as a char array wrapped in AppCode, so the String is
                // converted on every call.
                val bioAppCode = AppCode(appCode.toCharArray())
                val iam2FAStatus = bitIamApi.defineAppCode(
                    lastIam2FaStatus,
                    bioAppCode,
                    false,
                )
                // The status returned after definition is stored for the next step.
                bitIamStore.lastIam2FaStatus = iam2FAStatus
                // The plain string is kept only after the API accepted it, so that
                // verifyAndStoreAppCode can rebuild an AppCode without the user entering it again.
                bitIamStore.lastDefinedAppCode = appCode
                Success(iam2FAStatus.mapToDomain())
            } catch (e: IamStepUpChallengeValidationException) {
                Failure(
                    e.toBitIamModuleError(
                        statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION,
                    ),
                )
            } catch (e: IamServiceRemoteException) {
                Failure(
                    e.toBitIamModuleError(
                        statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                    ),
                )
            } catch (e: IamException) {
                Failure(
                    e.toBitIamModuleError(
                        statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                    ),
                )
            }
        }
    }

    /**
     * Stores the last defined app code for biometric login. It must follow defineAppCode,
     * authenticateWithAppCode or changeAppCode, because those are the methods that set
     * lastDefinedAppCode.
     */
    override suspend fun verifyAndStoreAppCode(): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            logger.debug("BitIam starting verifyAndStoreAppCode")
            // When no code was recorded, the return inside run exits the whole function with an
            // internal repository error, and the API is never called.
            val defineCode = bitIamStore.lastDefinedAppCode
                ?: run {
                    return Failure(
                        Exception("Unexpected error: app code shouldn't be null here.").toBitIamModuleError(
                            statusCode = BitIamErrorStatusCode.IAM_INTERNAL_REPOSITORY_EXCEPTION,
                        ),
                    )
                }

            // The verification is requested with the None ACR value, with no extra authentication
            // level asked for.
            val acrValue = IamAcrValue.None
            val appCode = AppCode(defineCode.toCharArray())
            // stores the app code so that biometric login can be used
            bitIamApi.verifyAndStoreAppCode(acrValue = acrValue, appCode = appCode)
            // The flag is raised only after the API call returns without throwing, so observers of
            // isBiometryActive never see true for a code that failed to store.
            bitIamStore.isBiometryActive.value = true

            Success(Unit)
        } catch (e: IamStepUpChallengeValidationException) {
            // The error mapping is the same as in defineAppCode.
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION,
                ),
            )
        } catch (e: IamServiceRemoteException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Removes the app code stored for biometric login and lowers the biometry flag.
     */
    override suspend fun clearStoredAppCode(): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            // IAM exceptions from the API are returned as a Failure, and the flag is then not
            // reset.
            bitIamApi.clearStoredAppCode()
            // The flag is reset only after the API confirms the removal.
            bitIamStore.isBiometryActive.value = false
            Success(Unit)
        } catch (e: IamNoCachedKvnrException) {
            // This error is built from the status code rather than from the exception. For
            // example, a message "no kvnr" with no cause gives the text "no kvnr, null", because a
            // null cause message is rendered as "null".
            Failure(
                BitIamErrorStatusCode.IAM_NO_CACHED_KVNR_EXCEPTION.toModuleError(
                    message = "${e.message}, ${e.cause?.message}",
                ),
            )
        } catch (e: IamServiceRemoteException) {
            // Remote and other IAM failures use the usual mapping.
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Clears the SDK cache. The in-memory store and the biometry flag are left untouched.
     */
    override suspend fun clearCache(): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            bitIamApi.clearCache()
            Success(Unit)
        } catch (e: IamException) {
            // Builds the error data by hand with IAM_EXCEPTION's numeric code. The message joins
            // the exception and cause messages, for example "timeout, null" when there is no
            // cause.
            val error = BitIamErrorData(
                message = "${e.message}, ${e.cause?.message}",
                statusCode = BitIamErrorStatusCode.IAM_EXCEPTION.statusCode,
            )
            Failure(BitIamError.BitIamModuleError(error))
        }
    }

    /**
     * Reports whether a 1FA session exists. Every IamException, including a network error, is
     * logged and turned into Success(false), so callers never receive a Failure for IAM errors
     * from this method.
     */
    override suspend fun has1FASession(): ResultWrapper<BitIamModuleError, Boolean> {
        return try {
            // Uses the injected IO dispatcher, unlike the methods that name Dispatchers.IO.
            withContext(ioDispatcher) {
                val hasSession = bitIamApi.has1FASession()
                Success(hasSession)
            }
        } catch (e: IamOidcNetworkException) {
            // A network error is logged and answered the same way as any other IAM error.
            Timber.e("Has1FaSession with error: $e")
            Success(false)
        } catch (e: IamException) {
            Timber.e("Has1FaSession with error: $e")
            Success(false)
        }
    }

    /**
     * Reports whether a 2FA session exists. forceRefresh is passed straight to the SDK, and any
     * IamException yields Success(false) after logging.
     */
    override suspend fun has2FASession(forceRefresh: Boolean): ResultWrapper<BitIamModuleError, Boolean> {
        return try {
            withContext(ioDispatcher) {
                val hasSession = bitIamApi.has2FASession(forceRefresh)
                Success(hasSession)
            }
        } catch (e: IamException) {
            Timber.e("Has2FASession with error: $e")
            Success(false)
        }
    }

    /**
     * Refreshing the access token is simply a new token exchange, with the same results and
     * errors.
     */
    override suspend fun refreshAccessToken(): ResultWrapper<BitIamModuleError, Unit> {
        return exchangeToken()
    }

    /**
     * Exchanges the current IAM session for an access token for the fixed custom audience. It then
     * updates the session and the partner id from that token, and maps token exchange failures to
     * specific status codes.
     */
    private suspend fun exchangeToken(): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            val audience = TokenAudience.Custom(EXCHANGE_TOKEN_AUDIENCE)
            val token = bitIamApi.exchangeToken(audience)
            // The session manager receives the token before PartnerIdHelper reads the same token.
            // If the partner update throws an IamException, the session already holds the new
            // token.
            sessionManager.updateAccessToken(token)
            partnerIdHelper.updateFromToken(token)
            Success(Unit)
        } catch (e: IamClientException.TokenExchangeForbidden) {
            Timber.e("exchangeToken error: $e")
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.TOKEN_EXCHANGE_FORBIDDEN,
                ),
            )
        } catch (e: IamClientException.TokenExchangeBadRequest) {
            Timber.e("exchangeToken error: $e")
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.TOKEN_EXCHANGE_BAD_REQUEST,
                ),
            )
        } catch (e: IamAuthorizationException) {
            // Authorization failures get their own code and are checked before the broader client
            // and IAM clauses.
            Timber.e("exchangeToken error: $e")
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_AUTHORIZATION_EXCEPTION,
                ),
            )
        } catch (e: IamClientException) {
            // Any other client-side exception from the exchange ends up here.
            Timber.e("exchangeToken error: $e")
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_CLIENT_EXCEPTION,
                ),
            )
        } catch (e: IamServiceRemoteException) {
            Timber.e("exchangeToken error: $e")
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            // Every branch logs the exception through Timber before building its Failure.
            Timber.e("exchangeToken error: $e")
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Fetches the account information and maps it to the domain model.
     */
    override suspend fun getAccountInformation(): ResultWrapper<BitIamModuleError, AccountInformation> {
        return try {
            val accountInformation = bitIamApi.getAccountInformation()
            Success(accountInformation.mapToDomain())
        } catch (e: IamStepUpChallengeValidationException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION,
                ),
            )
        } catch (e: IamServiceRemoteException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Returns the account-console URI for the ACCOUNT_RESET section, using the overload that takes
     * no query parameters.
     */
    override suspend fun getAccountResetUri(): ResultWrapper<BitIamModuleError, String> {
        return try {
            val section = IamModule.Section.ACCOUNT_RESET
            val accountResetUri = bitIamApi.getUserAccountUri(section)
            Success(accountResetUri)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Returns the insurance identification URI with letter identification preselected through the
     * query parameters.
     */
    override suspend fun getUserAccountInsuranceIdentifyUri(): ResultWrapper<BitIamModuleError, String> {
        return try {
            val section = IamModule.Section.INSURANCE_IDENTIFY
            val parameters = AccountConsoleQueryParams.Builder()
                .setSelectedIdentMethod(IamIdentMethod.LetterIdent)
                .build()
            val insuranceIdentifyUri = bitIamApi.getUserAccountUri(section, parameters)
            Success(insuranceIdentifyUri)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Passes an empty parameter set built with no options, so no identification method is
     * preselected.
     */
    override suspend fun getUserAccountSecureIdentifyUri(): ResultWrapper<BitIamModuleError, String> {
        return try {
            val section = IamModule.Section.SECURE_IDENTIFY
            val parameters = AccountConsoleQueryParams.Builder().build()
            val secureIdentifyUri = bitIamApi.getUserAccountUri(section, parameters)
            Success(secureIdentifyUri)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    override suspend fun getInsuranceLetterIdentInformation(): ResultWrapper<BitIamModuleError, InsuranceLetterIdentInformation> {
        return try {
            val letterIdentInformation = bitIamApi.getInsuranceLetterIdentInformation()
            Success(letterIdentInformation.mapToDomain())
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Ensures a 2FA status is cached, running a step-up if none is stored, and returns the app
     * code cipher for biometric login. A status already in the store is reused without a new
     * step-up.
     */
    override suspend fun has2FaCipher(): ResultWrapper<BitIamModuleError, Cipher?> {
        return try {
            var status = bitIamStore.lastIam2FaStatus
            if (status == null) {
                val context = bitIamApi.stepUpContext()
                status = bitIamApi.startStepUp(context)
                bitIamStore.lastIam2FaStatus = status
            }
            // Only ReadyForAuthentication can carry login methods. Any other status, such as
            // ReadyForAppBinding on a device not yet bound, is reported as an internal
            // authentication error that names the status.
            if (status !is Iam2FAStatus.ReadyForAuthentication) {
                return Failure(
                    BitIamErrorData(
                        message = "Invalid 2FA status before login: $status",
                        BitIamErrorStatusCode.IAM_INTERNAL_AUTHENTICATION_EXCEPTION.statusCode,
                    ).toBitIamModuleError(),
                )
            }
            // The cipher is null when the status has no appCodeStatus or that status holds no
            // cipher, meaning no code is stored for biometric use.
            val cipher = status.stepUpInfo.authenticationMethods
                .appCodeStatus
                ?.cipher

            // The biometry flag follows the cipher each time this method runs: true when a cipher
            // exists, false when it is null.
            bitIamStore.isBiometryActive.value = cipher != null
            Success(cipher)
        } catch (e: IamStepUpChallengeValidationException) {
            // The status check and cipher lookup happen inside the try, so step-up errors from the
            // fallback step-up are mapped here.
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION,
                ),
            )
        } catch (e: IamServiceRemoteException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Asks the SDK whether the device's biometric sensor is approved and returns its answer
     * unchanged.
     */
    override suspend fun isBiometricSensorApproved(): ResultWrapper<BitIamModuleError, Boolean> {
        return try {
            Success(bitIamApi.isBiometricSensorApproved())
        } catch (e: IamServiceRemoteException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Logs in with the typed app code. On success it returns true when the account's
     * kasseIdentified flag is false, and false when it is true.
     */
    override suspend fun authenticateWithAppCode(appCode: String):
        ResultWrapper<BitIamModuleError, Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val lastIam2FaStatus = bitIamStore.lastIam2FaStatus
                // The is check smart-casts the stored status for the SDK call. A missing or other
                // status returns from withContext with an internal error instead of throwing.
                if (lastIam2FaStatus !is Iam2FAStatus.ReadyForAuthentication) {
                    return@withContext Failure(
                        BitIamErrorData(
                            message = "Invalid 2FA status on login with app code: $lastIam2FaStatus",
                            BitIamErrorStatusCode.IAM_INTERNAL_AUTHENTICATION_EXCEPTION.statusCode,
                        ).toBitIamModuleError(),
                    )
                }
                val appCodeToAuthenticate = AppCode(appCode.toCharArray())
                bitIamApi.authenticateWithAppCode(
                    lastIam2FaStatus,
                    appCodeToAuthenticate,
                )
                // The code is remembered only after the SDK accepts it, so a later
                // verifyAndStoreAppCode can store it for biometric login.
                bitIamStore.lastDefinedAppCode = appCode

                // exchangeToken catches its own IAM errors and returns a Failure, whose error
                // value is passed through unchanged.
                when (val tokenExchange = exchangeToken()) {
                    is Failure -> Failure(tokenExchange.value)
                    is Success -> {
                        Success(tokenExchange.value)

                        // The account lookup runs only after a successful token exchange. Its IAM
                        // exceptions are caught by the clauses below.
                        val accountInformation = bitIamApi.getAccountInformation()
                        Success(accountInformation.kasseIdentified.not())
                    }
                }
            } catch (e: IamWrongAppCodeException) {
                // A wrong code carries the SDK's remaining attempt count as payload, for example
                // RemainingAttempts(2) after a wrong entry, so the caller can show it.
                Failure(
                    e.toBitIamModuleError(
                        statusCode = BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION,
                        payload = BitIamErrorPayload.RemainingAttempts(e.remainingAttempts),
                    ),
                )
            } catch (e: IamStepUpChallengeValidationException) {
                Failure(
                    e.toBitIamModuleError(
                        statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION,
                    ),
                )
            } catch (e: IamServiceRemoteException) {
                // The device-disabled check mirrors stepUp. Remote errors from authentication or
                // the account lookup are mapped here.
                if (e.message?.contains(DEVICE_DISABLED_IDENTIFIER) == true) {
                    Failure(
                        e.toBitIamModuleError(
                            statusCode = BitIamErrorStatusCode.IAM_DEVICE_DISABLED,
                        ),
                    )
                } else {
                    Failure(
                        e.toBitIamModuleError(
                            statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                        ),
                    )
                }
            } catch (e: IamException) {
                Failure(
                    e.toBitIamModuleError(
                        statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                    ),
                )
            }
        }
    }

    /**
     * Logs in with a cipher unlocked by biometry, following the same status check, token exchange
     * and account lookup as app code login. It does not touch the stored app code.
     */
    override suspend fun authenticateWithBiometry(cipher: Cipher): ResultWrapper<BitIamModuleError, Boolean> {
        return try {
            val lastIam2FaStatus = bitIamStore.lastIam2FaStatus
            if (lastIam2FaStatus !is Iam2FAStatus.ReadyForAuthentication) {
                return Failure(
                    BitIamErrorData(
                        message = "Invalid 2FA status on login with biometry: $lastIam2FaStatus",
                        BitIamErrorStatusCode.IAM_INTERNAL_AUTHENTICATION_EXCEPTION.statusCode,
                    ).toBitIamModuleError(),
                )
            }
            // The SDK receives the cipher and the cached ReadyForAuthentication status.
            bitIamApi.authenticateWithBiometrics(
                twoFaStatus = lastIam2FaStatus,
                cipher = cipher,
            )
            // The result on success is again the negation of kasseIdentified.
            when (val tokenExchange = exchangeToken()) {
                is Failure -> Failure(tokenExchange.value)
                is Success -> {
                    Success(tokenExchange.value)

                    val accountInformation = bitIamApi.getAccountInformation()
                    Success(accountInformation.kasseIdentified.not())
                }
            }
        } catch (e: IamStepUpChallengeValidationException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION,
                ),
            )
        } catch (e: IamWrongAppCodeException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION,
                    payload = BitIamErrorPayload.RemainingAttempts(e.remainingAttempts),
                ),
            )
        } catch (e: IamServiceRemoteException) {
            // Here every remote exception maps to IAM_SERVICE_REMOTE_EXCEPTION, with no
            // device-disabled check.
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Replaces the app code. It needs no cached 2FA status, because the SDK verifies the old code
     * itself.
     */
    override suspend fun changeAppCode(
        oldAppCode: String,
        newAppCode: String,
    ): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            // Both codes are converted to char arrays and wrapped in AppCode before the SDK call.
            val oldCode = oldAppCode.toCharArray()
            val oldAppCodeObject = AppCode(oldCode)
            val newCode = newAppCode.toCharArray()
            val newAppCodeObject = AppCode(newCode)

            bitIamApi.changeAppCode(
                oldAppCode = oldAppCodeObject,
                newAppCode = newAppCodeObject,
            )
            // The new plain code replaces lastDefinedAppCode only after the SDK accepts the
            // change.
            bitIamStore.lastDefinedAppCode = newAppCode

            Success(Unit)
        } catch (e: IamWrongAppCodeException) {
            // A rejected old code is reported with the remaining attempts. The stored
            // lastDefinedAppCode then keeps its previous value.
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION,
                    payload = BitIamErrorPayload.RemainingAttempts(e.remainingAttempts),
                ),
            )
        } catch (e: IamServiceRemoteException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION,
                ),
            )
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Returns the account-console URI for the EMAIL_CHANGE section, mapping every IamException to
     * IAM_EXCEPTION.
     */
    override suspend fun getAccountEmailChangeUri(): ResultWrapper<BitIamModuleError, String> {
        return try {
            val section = IamModule.Section.EMAIL_CHANGE
            val emailChangeUri = bitIamApi.getUserAccountUri(section)
            Success(emailChangeUri)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Returns the URI for the section named PASSWORT_CHANGE, with the same error mapping.
     */
    override suspend fun getAccountChangePasswordUri(): ResultWrapper<BitIamModuleError, String> {
        return try {
            val section = IamModule.Section.PASSWORT_CHANGE
            val changePasswordUri = bitIamApi.getUserAccountUri(section)
            Success(changePasswordUri)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Returns the URI of the device management section.
     */
    override suspend fun getAccountManageDevicesUri(): ResultWrapper<BitIamModuleError, String> {
        return try {
            val section = IamModule.Section.MANAGE_DEVICES
            val manageDevicesUri = bitIamApi.getUserAccountUri(section)
            Success(manageDevicesUri)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Returns the URI of the account deletion section.
     */
    override suspend fun getAccountDeleteUri(): ResultWrapper<BitIamModuleError, String> {
        return try {
            val section = IamModule.Section.ACCOUNT_DELETE
            val deleteUri = bitIamApi.getUserAccountUri(section)
            Success(deleteUri)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Clears the in-memory IAM state and logs out the 2FA session only.
     */
    override suspend fun logout2Fa(): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            // The store is cleared before the remote logout. If logout2FASession throws, the
            // Failure is returned with the cached status, app code and flags already gone.
            bitIamStore.invalidate()
            // Only the 2FA session is ended here. logoutUserSwitch calls the SDK's full logout
            // instead.
            bitIamApi.logout2FASession()

            Success(Unit)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Logs the user out of the IAM.
     */
    override suspend fun logoutUserSwitch(): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            // Unlike logout2Fa, this leaves the in-memory store as it is.
            bitIamApi.logout()

            Success(Unit)
        } catch (e: IamException) {
            Failure(
                e.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_EXCEPTION,
                ),
            )
        }
    }

    /**
     * Exposes the store's mutable flag as a read-only StateFlow. It is written by
     * verifyAndStoreAppCode, clearStoredAppCode and has2FaCipher.
     */
    override fun isBiometryActive(): StateFlow<Boolean> {
        return bitIamStore.isBiometryActive.asStateFlow()
    }
}

/**
 * Identifier for a disabled device error.
 */
private const val DEVICE_DISABLED_IDENTIFIER = "DEVICE_DISABLED"

/**
 * The audience used for exchanging tokens.
 */
private const val EXCHANGE_TOKEN_AUDIENCE = "hcv_ogs_ikv_api"
