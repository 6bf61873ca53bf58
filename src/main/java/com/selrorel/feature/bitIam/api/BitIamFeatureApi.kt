/*
 * Gives other features a plain interface to identity and sign-in operations. Each method calls
 * exactly one injected use case and turns its ResultWrapper outcome into a simpler public shape.
 * Domain enums and sealed types are mapped to their api.model counterparts. The feature's rich
 * error data is usually reduced to a message string or to Unit. Two methods instead log the
 * failure with Timber and wrap the message plus status code in DataError.CustomError. The class
 * holds only the injected use cases and keeps no state of its own, so this code imposes no order
 * on its calls.
 */
package com.selrorel.feature.bitIam.api

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.failure
import com.selrorel.common.coredomain.model.success
import com.selrorel.feature.bitIam.api.model.AuthenticationType
import com.selrorel.feature.bitIam.api.model.BiometricStatus
import com.selrorel.feature.bitIam.api.model.PendingApprovalType
import com.selrorel.feature.bitIam.domain.model.BitIamUriType
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.usecases.biometry.ClearBiometryUseCase
import com.selrorel.feature.bitIam.domain.usecases.biometry.IsBiometryActiveUseCase
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.StartExternalApprovalRequestUseCase
import com.selrorel.feature.bitIam.domain.usecases.identification.GetAccountInformationUseCase
import com.selrorel.feature.bitIam.domain.usecases.logout.Logout2FaUseCase
import com.selrorel.feature.bitIam.domain.usecases.session.RefreshAccessTokenUseCase
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.GetAuthenticationTypeUseCase
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.LoginWithBiometryUseCase
import com.selrorel.feature.bitIam.domain.usecases.url.GetUrlUseCase
import com.selrorel.feature.bitIam.domain.usecases.userswitch.LogoutForUserSwitchUseCase

import javax.crypto.Cipher
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * Dependencies come in through constructor injection. The property authenticateWithBiometryUseCase
 * has the type LoginWithBiometryUseCase, so search by type when tracing it.
 */
class BitIamFeatureApi @Inject constructor(
    private val startExternalApprovalRequestUseCase: StartExternalApprovalRequestUseCase,
    private val getUrlUseCase: GetUrlUseCase,
    private val logout2FaUseCase: Logout2FaUseCase,
    private val isBiometryActiveUseCase: IsBiometryActiveUseCase,
    private val clearBiometryUseCase: ClearBiometryUseCase,
    private val refreshAccessTokenUseCase: RefreshAccessTokenUseCase,
    private val getAuthenticationTypeUseCase: GetAuthenticationTypeUseCase,
    private val authenticateWithBiometryUseCase: LoginWithBiometryUseCase,
    private val logoutForUserSwitchUseCase: LogoutForUserSwitchUseCase,
    private val getAccountInformationUseCase: GetAccountInformationUseCase,
) {

    /**
     * A successful external approval request means EXTERNAL_APPROVAL. A failure is split by its
     * status code: only the IAM_EMPTY_EXTERNAL_STEP_UP_POLLING code gives NONE, and every other
     * failure code gives ERROR.
     */
    suspend fun checkForPendingLoginApprovals(): PendingApprovalType {
        return when (val result = startExternalApprovalRequestUseCase.invoke()) {
            is ResultWrapper.Success -> PendingApprovalType.EXTERNAL_APPROVAL

            is ResultWrapper.Failure -> {
                // This compares raw statusCode values rather than enum entries, so it matches any
                // error whose numeric or string code equals that entry's code, whatever type
                // produced it.
                if (result.value.bitIamErrorData.statusCode == BitIamErrorStatusCode.IAM_EMPTY_EXTERNAL_STEP_UP_POLLING.statusCode) {
                    // An empty polling result is treated as "nothing pending", not as an error, so
                    // callers do not surface it as a failure.
                    PendingApprovalType.NONE
                } else {
                    PendingApprovalType.ERROR
                }
            }
        }
    }

    /**
     * The five URL getters differ only in the BitIamUriType they pass. Success keeps the URL
     * string. Failure keeps only bitIamErrorData.message, so the status code cannot be recovered
     * by callers.
     */
    suspend fun getChangePasswordUri(): ResultWrapper<String, String> {
        return when (val result = getUrlUseCase.invoke(BitIamUriType.CHANGE_PASSWORD)) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> ResultWrapper.Failure(result.value.bitIamErrorData.message)
        }
    }

    suspend fun getChangeEmailUri(): ResultWrapper<String, String> {
        return when (val result = getUrlUseCase.invoke(BitIamUriType.CHANGE_EMAIL)) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> ResultWrapper.Failure(result.value.bitIamErrorData.message)
        }
    }

    suspend fun getDeleteAccountUri(): ResultWrapper<String, String> {
        return when (val result = getUrlUseCase.invoke(BitIamUriType.DELETE_ACCOUNT)) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> ResultWrapper.Failure(result.value.bitIamErrorData.message)
        }
    }

    suspend fun getManageDevicesUri(): ResultWrapper<String, String> {
        return when (val result = getUrlUseCase.invoke(BitIamUriType.MANAGE_DEVICES)) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> ResultWrapper.Failure(result.value.bitIamErrorData.message)
        }
    }

    suspend fun getApproveAdditionalDeviceUri(): ResultWrapper<String, String> {
        return when (val result = getUrlUseCase.invoke(BitIamUriType.APPROVE_ADDITIONAL_DEVICES)) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> ResultWrapper.Failure(result.value.bitIamErrorData.message)
        }
    }

    /**
     * This uses the same reduction as the URL getters: the Unit success value is forwarded, and
     * the error shrinks to its message.
     */
    suspend fun logout2Fa(): ResultWrapper<String, Unit> {
        return when (val result = logout2FaUseCase.invoke()) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> ResultWrapper.Failure(result.value.bitIamErrorData.message)
        }
    }

    /**
     * Mapping happens lazily for each emitted value, only while the returned Flow is collected.
     * The when is exhaustive over the domain enum, so adding a domain status forces this mapping
     * to be updated before it compiles.
     */
    fun isBiometryActive(): Flow<BiometricStatus> {
        return isBiometryActiveUseCase.invoke().map {
            when (it) {
                com.selrorel.feature.bitIam.domain.model.BiometricStatus.ACTIVE -> BiometricStatus.ACTIVE
                com.selrorel.feature.bitIam.domain.model.BiometricStatus.INACTIVE -> BiometricStatus.INACTIVE
                com.selrorel.feature.bitIam.domain.model.BiometricStatus.DISABLED -> BiometricStatus.DISABLED
            }
        }
    }

    suspend fun removeBiometry(): ResultWrapper<String, Unit> {
        return when (val result = clearBiometryUseCase.invoke()) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> ResultWrapper.Failure(result.value.bitIamErrorData.message)
        }
    }

    /**
     * Error details are discarded entirely. Callers learn only whether the refresh succeeded.
     */
    suspend fun refreshAccessToken(): ResultWrapper<Unit, Unit> {
        return when (val result = refreshAccessTokenUseCase.invoke()) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> ResultWrapper.Failure(Unit)
        }
    }


    /**
     * AppCode maps to the api AppCode. Biometry passes its lockedCipher into the api Biometry
     * type. Any failure becomes Failure(Unit).
     */
    suspend fun getAuthenticationType(): ResultWrapper<Unit, AuthenticationType> {
        return when (val result = getAuthenticationTypeUseCase.invoke()) {
            is ResultWrapper.Success -> ResultWrapper.Success(
                when (result.value) {
                    is com.selrorel.feature.bitIam.domain.model.AuthenticationType.AppCode -> AuthenticationType.AppCode
                    is com.selrorel.feature.bitIam.domain.model.AuthenticationType.Biometry -> AuthenticationType.Biometry(
                        result.value.lockedCipher
                    )
                }
            )

            is ResultWrapper.Failure -> ResultWrapper.Failure(Unit)
        }
    }

    /**
     * The use case's success value is never inspected. Every Success becomes Success(Unit), so
     * callers cannot tell different success payloads apart.
     */
    suspend fun authenticateWithBiometry(cipher: Cipher): ResultWrapper<Unit, Unit> {
        return when (val result = authenticateWithBiometryUseCase.invoke(cipher)) {
            is ResultWrapper.Success -> ResultWrapper.Success(Unit) // todo: how to handle false
            is ResultWrapper.Failure -> ResultWrapper.Failure(Unit)
        }
    }

    /**
     * Unlike the message-only methods, this one keeps the status code by folding it into the error
     * text.
     */
    suspend fun logoutForUserSwitch(): ResultWrapper<DataError.CustomError, Unit> {
        return when (val result = logoutForUserSwitchUseCase.invoke()) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value)
            is ResultWrapper.Failure -> {
                // For example, a message "timeout" with statusCode 408 yields "timeout,
                // statusCode: 408".
                val errorMessage =
                    "${result.value.bitIamErrorData.message}, statusCode: ${result.value.bitIamErrorData.statusCode}"
                // The log entry is prefixed with the method name so it can be told apart from the
                // identical format used by getBitIamEmail.
                Timber.e("logoutForUserSwitch(): $errorMessage")
                ResultWrapper.Failure(DataError.CustomError(errorMessage))
            }
        }
    }

    /**
     * A null emailAddress becomes an empty string through orEmpty. A missing email is therefore
     * reported as Success(""), not as a failure.
     */
    suspend fun getBitIamEmail(): ResultWrapper<DataError.CustomError, String> {
        return when (val result = getAccountInformationUseCase.invoke()) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value.emailAddress.orEmpty())
            is ResultWrapper.Failure -> {
                // This builds the same message-plus-statusCode text as logoutForUserSwitch, so
                // both methods' errors read alike.
                val errorMessage =
                    "${result.value.bitIamErrorData.message}, statusCode: ${result.value.bitIamErrorData.statusCode}"
                Timber.e("getBitIamEmail(): $errorMessage")
                ResultWrapper.Failure(DataError.CustomError(errorMessage))
            }
        }
    }
}
