/*
 * Runs an external step-up authentication through the IAM SDK wrapper and turns each SDK outcome
 * or exception into a ResultWrapper success or failure. The in-memory store carries state between
 * calls: pollExternalStepUp saves the polled JTI, startExternalStepUp reads it and saves the
 * ReadyForAuthentication status, and cancellation, biometric or app-code authentication and the
 * info lookup all read that saved status. The calls therefore only succeed in order (poll, then
 * start, then the rest); run out of order they return a Failure with an internal status code.
 * Catch clauses are matched top to bottom, so a listed SDK exception type takes precedence over
 * the IamException fallback.
 */
package com.selrorel.feature.bitIam.data.repository

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi
import com.selrorel.feature.bitIam.data.model.fromString
import com.selrorel.feature.bitIam.data.store.BitIamInMemoryStore
import com.selrorel.feature.bitIam.domain.model.error.BitIamError.BitIamModuleError
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorPayload
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.model.error.toBitIamModuleError
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalClient
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalStepUpInfo
import com.selrorel.feature.bitIam.domain.model.value.Jti
import com.selrorel.feature.bitIam.domain.repository.BitIamExternalAuthRepository
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamServiceRemoteException
import com.teltalio.epa.iam.sdk.exception.IamStepUpChallengeValidationException
import com.teltalio.epa.iam.sdk.exception.IamWrongAppCodeException
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAContext
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import timber.log.Timber
import javax.crypto.Cipher
import javax.inject.Inject

/**
 * Holds no state of its own; all step-up progress lives in the injected store, so every instance
 * sharing that store sees the same JTI and status.
 */
class BitIamExternalAuthRepositoryImpl @Inject constructor(
    private val bitIamApi: BitIamApi,
    private val bitIamStore: BitIamInMemoryStore,
) : BitIamExternalAuthRepository {
    /**
     * A non-null JTI is both saved and returned. A null poll result yields
     * IAM_EMPTY_EXTERNAL_STEP_UP_POLLING and leaves any earlier stored JTI untouched.
     */
    override suspend fun pollExternalStepUp(): ResultWrapper<BitIamModuleError, Jti> {
        return try {
            val jti = bitIamApi.pollExternalStepUp()
            if (jti != null) {
                val domainLevelJti = Jti(jti.toString())
                // The store keeps the SDK's own JTI value rather than the domain Jti, because
                // startExternalStepUp hands it straight to Iam2FAContext.externalStepUp.
                bitIamStore.externalStepUpJti = jti
                ResultWrapper.Success(domainLevelJti)
            } else {
                ResultWrapper.Failure(
                    BitIamErrorData(
                        message = "External step up polling returned no JTI",
                        statusCode = BitIamErrorStatusCode.IAM_EMPTY_EXTERNAL_STEP_UP_POLLING.statusCode
                    ).toBitIamModuleError()
                )
            }
        } catch (exception: IamServiceRemoteException) {
            // Remote service errors get their own status code; any other IamException falls
            // through to the generic IAM_EXCEPTION mapping below.
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION))
        } catch (exception: IamException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }

    /**
     * Needs a JTI from an earlier successful poll, and on success stores the status that every
     * later step-up call depends on.
     */
    override suspend fun startExternalStepUp(): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            val jti = bitIamStore.externalStepUpJti
            if (jti == null) {
                // This return leaves the function from inside the try block; nothing is written to
                // the store in this case.
                return ResultWrapper.Failure(
                    BitIamErrorData(
                        message = "JTI missing for external step up",
                        statusCode = BitIamErrorStatusCode.IAM_NO_EXTERNAL_STEP_UP_INFO_PRESENT.statusCode
                    ).toBitIamModuleError()
                )
            }
            // The callback passed to the context only writes a debug log line.
            val context = Iam2FAContext.externalStepUp(jti) { Timber.d("Start external step up successful") }
            val status = bitIamApi.startStepUp(context)
            // Only a ReadyForAuthentication status that carries externalInfo is accepted. Any
            // other status, or one without externalInfo, fails without touching the store, so a
            // status saved earlier stays in place.
            if ((status as? Iam2FAStatus.ReadyForAuthentication)?.externalInfo != null) {
                // Saved for cancelStepUp, both authenticate methods and getExternalStepUpInfo,
                // which all read it back from the store.
                bitIamStore.externalStepUpStatus = status as Iam2FAStatus.ReadyForAuthentication
                ResultWrapper.Success(Unit)
            } else {
                ResultWrapper.Failure(
                    BitIamErrorData(
                        message = "External Step up returned empty infos",
                        statusCode = BitIamErrorStatusCode.IAM_NO_EXTERNAL_STEP_UP_INFO_PRESENT.statusCode
                    ).toBitIamModuleError()
                )
            }
        } catch (exception: IamServiceRemoteException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION))
        } catch (exception: IamException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }

    /**
     * Cancels the step-up described by the stored status; the stored status itself is left in the
     * store after the call.
     */
    override suspend fun cancelStepUp(): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            val iam2FaStatus = bitIamStore.externalStepUpStatus
            if (iam2FaStatus != null) {
                bitIamApi.cancelStepUp(iam2FaStatus)
                ResultWrapper.Success(Unit)
            } else {
                ResultWrapper.Failure(
                    BitIamErrorData(
                        message = "BitIam Store missing an external step up status for cancellation",
                        statusCode = BitIamErrorStatusCode.IAM_INTERNAL_REPOSITORY_EXCEPTION.statusCode
                    ).toBitIamModuleError()
                )
            }
        } catch (exception: IamServiceRemoteException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION))
        } catch (exception: IamException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }

    /**
     * Success only means the SDK call returned without throwing; the cipher is passed through
     * unchanged with the stored status.
     */
    override suspend fun authenticateWithBiometry(cipher: Cipher): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            val externalStepUpStatus = bitIamStore.externalStepUpStatus
            if (externalStepUpStatus != null) {
                bitIamApi.authenticateWithBiometrics(externalStepUpStatus, cipher)
                ResultWrapper.Success(Unit)
            } else {
                ResultWrapper.Failure(
                    BitIamErrorData(
                        message = "Invalid 2FA status on external step up with biometry: $externalStepUpStatus",
                        statusCode = BitIamErrorStatusCode.IAM_INTERNAL_AUTHENTICATION_EXCEPTION.statusCode
                    ).toBitIamModuleError()
                )
            }
        } catch (exception: IamStepUpChallengeValidationException) {
            // A failed challenge validation is reported with its own code before the broader
            // remote and generic mappings get a chance.
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION))
        } catch (exception: IamServiceRemoteException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION))
        } catch (exception: IamException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }

    /**
     * Same precondition as biometric authentication, with extra handling for wrong codes and
     * disabled devices.
     */
    override suspend fun authenticateWithAppCode(appCode: String): ResultWrapper<BitIamModuleError, Unit> {
        return try {
            val externalStepUpStatus = bitIamStore.externalStepUpStatus
            if (externalStepUpStatus != null) {
                // The code string is handed to the SDK as a character array wrapped in AppCode.
                val appCodeArray = AppCode(appCode.toCharArray())
                bitIamApi.authenticateWithAppCode(externalStepUpStatus, appCodeArray)
                ResultWrapper.Success(Unit)
            } else {
                ResultWrapper.Failure(
                    BitIamErrorData(
                        message = "Invalid 2FA status on external step up with app code: $externalStepUpStatus",
                        statusCode = BitIamErrorStatusCode.IAM_INTERNAL_AUTHENTICATION_EXCEPTION.statusCode
                    ).toBitIamModuleError()
                )
            }
        } catch (exception: IamStepUpChallengeValidationException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION))
        } catch (exception: IamWrongAppCodeException) {
            // The SDK's remaining-attempt count travels in the error payload so callers can read
            // it from the failure.
            val remainingAttempts = exception.remainingAttempts
            ResultWrapper.Failure(
                exception.toBitIamModuleError(
                    statusCode = BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION,
                    payload = BitIamErrorPayload.RemainingAttempts(remainingAttempts)
                )
            )
        } catch (exception: IamServiceRemoteException) {
            // A device-disabled error is detected only by the exception message containing
            // DEVICE_DISABLED_IDENTIFIER. A message containing that text maps to
            // IAM_DEVICE_DISABLED, while a null message makes the comparison false and falls back
            // to IAM_SERVICE_REMOTE_EXCEPTION.
            ResultWrapper.Failure(
                if (exception.message?.contains(
                        DEVICE_DISABLED_IDENTIFIER
                    ) == true
                ) {
                    exception.toBitIamModuleError(
                        BitIamErrorStatusCode.IAM_DEVICE_DISABLED
                    )
                } else {
                    exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION)
                }
            )
        } catch (exception: IamException) {
            ResultWrapper.Failure(exception.toBitIamModuleError(BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }

    /**
     * Reads only the store and calls no SDK method, so there is no try block. It succeeds only
     * after startExternalStepUp has saved a status with externalInfo.
     */
    override suspend fun getExternalStepUpInfo(): ResultWrapper<BitIamModuleError, ExternalStepUpInfo> {
        val externalStepUpStatus = bitIamStore.externalStepUpStatus
        return if (externalStepUpStatus != null && externalStepUpStatus.externalInfo != null) {
            // The null check above is on a property read, so each access here asserts non-null
            // again with !!.
            val issuingDate = externalStepUpStatus.externalInfo!!.issuingDate
            val expirationDate = externalStepUpStatus.externalInfo!!.expirationDate
            val externalIdentification = externalStepUpStatus.externalInfo!!.humanReadableIdentification
            // The azp value from externalInfo is converted into the domain ExternalClient.
            val externalClient = ExternalClient.fromString(externalStepUpStatus.externalInfo!!.azp)
            // The final argument is null whenever the status has no appCodeStatus.
            ResultWrapper.Success(
                ExternalStepUpInfo(
                    issuingDate,
                    expirationDate,
                    externalClient,
                    externalIdentification,
                    externalStepUpStatus.stepUpInfo.authenticationMethods.appCodeStatus?.cipher
                )
            )
        } else {
            // Both a missing status and a status without externalInfo end here with the same
            // internal authentication code.
            ResultWrapper.Failure(
                BitIamErrorData(
                    message = "Missing external step up infos for approval",
                    statusCode = BitIamErrorStatusCode.IAM_INTERNAL_AUTHENTICATION_EXCEPTION.statusCode
                ).toBitIamModuleError()
            )
        }
    }
}

/**
 * Identifier for a disabled device error.
 */
private const val DEVICE_DISABLED_IDENTIFIER = "DEVICE_DISABLED"
