/*
 * Runs the extra-app binding flow against the IAM SDK and returns each outcome as a ResultWrapper
 * or as a Flow of AppBindingState. State shared between calls lives in BitIamInMemoryStore.
 * startAdditionalAppBinding writes the approval id, which pollAdditionalAppBindingApproval and
 * cancelAdditionalAppBinding read. Polling writes the binding token once the approval is granted,
 * and bindAdditionalApp reads that token along with the last 2FA status, then overwrites the
 * status. The working order is therefore start, then poll until Bound, then bind. SDK exceptions
 * are caught and turned into BitIamModuleError values with a status code, so callers get failures
 * as values rather than thrown exceptions.
 */
package com.selrorel.feature.bitIam.data.repository

import com.selrorel.common.core.util.DeviceInfoProvider
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi
import com.selrorel.feature.bitIam.data.model.mapToDomain
import com.selrorel.feature.bitIam.data.store.BitIamInMemoryStore
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppBindingInformation
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppBindingState
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.model.error.toBitIamModuleError
import com.selrorel.feature.bitIam.domain.model.error.toModuleError
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository
import com.teltalio.epa.iam.sdk.api.IamModule
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.exception.IamServiceRemoteException
import com.teltalio.epa.iam.sdk.exception.IamStepUpChallengeValidationException
import com.teltalio.epa.iam.sdk.model.AdditionalAppBindingStatus
import com.teltalio.epa.iam.sdk.model.twofa.Iam2FAStatus
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import timber.log.Timber

class BitIamAdditionalAppBindingRepositoryImpl @Inject constructor(
    private val bitIamApi: BitIamApi,
    private val bitIamStore: BitIamInMemoryStore,
    private val deviceInfoProvider: DeviceInfoProvider,
) : BitIamAdditionalAppBindingRepository {

    /**
     * Does not touch the store, so it can be called at any point in the flow; any IamException
     * becomes a Failure tagged IAM_EXCEPTION.
     */
    override suspend fun getAdditionalAppBindingUri(): ResultWrapper<BitIamError.BitIamModuleError, String> {
        return try {
            val uri = bitIamApi.getUserAccountUri(section = IamModule.Section.BIND_ADDITIONAL_APP)
            ResultWrapper.Success(value = uri)
        } catch (e: IamException) {
            ResultWrapper.Failure(value = e.toBitIamModuleError(BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }

    override suspend fun startAdditionalAppBinding(): ResultWrapper<BitIamError.BitIamModuleError, AppBindingInformation> {
        try {
            val deviceName = deviceInfoProvider.model
            // The device model string is sent as the human-readable description of the device
            // asking to be bound.
            val createAppBindingRequest = bitIamApi.startAppBindingApproval(deviceDescription = deviceName)
            // The id is stored only after the API call returns, so a failed start leaves any
            // earlier id in place for polling and cancelling.
            bitIamStore.additionalAppBindingId = createAppBindingRequest.id
            return ResultWrapper.Success(value = createAppBindingRequest.mapToDomain())
        } catch (e: IamServiceRemoteException) {
            return ResultWrapper.Failure(
                value = e.toBitIamModuleError(statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION),
            )
        } catch (e: IamException) {
            return ResultWrapper.Failure(value = e.toBitIamModuleError(statusCode = BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }

    /**
     * The flow is cold: nothing is polled until it is collected, and each collection starts
     * polling again. It ends after emitting one non-Pending state, or, while the status stays
     * PENDING, when the collector is cancelled.
     */
    override suspend fun pollAdditionalAppBindingApproval(): Flow<AppBindingState> = flow {
        // With no stored id (start never succeeded), the flow emits a single Cancelled and
        // completes without calling the API.
        val additionalAppBindingId = bitIamStore.additionalAppBindingId
            ?: run {
                emit(
                    AppBindingState.Cancelled(
                        toModuleError(
                            errorCode = BitIamErrorStatusCode.IAM_INTERNAL_REPOSITORY_EXCEPTION,
                            message = "Missing app binding id",
                        ),
                    ),
                )
                return@flow
            }

        // Checking isActive, together with the cancellable delay, lets a cancelled collector stop
        // the loop between polls.
        while (currentCoroutineContext().isActive) {
            try {
                val appBindingPollingStatus = bitIamApi.pollAppBindingApproval(approvalId = additionalAppBindingId)
                Timber.d("App binding polling status: ${appBindingPollingStatus.status.name}")

                // Only PENDING keeps the loop going; every other status emits one state and
                // returns from the flow.
                when (appBindingPollingStatus.status) {
                    AdditionalAppBindingStatus.PENDING -> {
                        emit(AppBindingState.Pending)
                        // For example, if the approval lands on the fourth poll, the collector
                        // sees Pending three times, about 2000 ms apart, and then Bound.
                        delay(POLLING_INTERVAL_MILLIS)
                    }

                    AdditionalAppBindingStatus.APPROVED -> {
                        // An approval that comes without a token is reported as Cancelled, so
                        // binding is never attempted without one.
                        val deviceBindingToken = appBindingPollingStatus.deviceBindingToken
                            ?: run {
                                emit(
                                    AppBindingState.Cancelled(
                                        toModuleError(
                                            errorCode = BitIamErrorStatusCode.IAM_INTERNAL_REPOSITORY_EXCEPTION,
                                            message = "App binding approved but no token present",
                                        ),
                                    ),
                                )
                                return@flow
                            }

                        // The token is stored before Bound is emitted, so a collector that reacts
                        // to Bound by calling bindAdditionalApp finds it already there.
                        bitIamStore.additionalAppBindingToken =
                            appBindingPollingStatus.deviceBindingToken!!
                        emit(AppBindingState.Bound)

                        return@flow
                    }

                    AdditionalAppBindingStatus.EXPIRED -> {
                        emit(AppBindingState.Expired)
                        return@flow
                    }

                    AdditionalAppBindingStatus.CONSUMED -> {
                        emit(
                            AppBindingState.Consumed(
                                toModuleError(
                                    errorCode = BitIamErrorStatusCode.IAM_INTERNAL_REPOSITORY_EXCEPTION,
                                    message = "App binding already consumed",
                                ),
                            ),
                        )
                        return@flow
                    }

                    AdditionalAppBindingStatus.CANCELED -> {
                        emit(
                            AppBindingState.Cancelled(
                                toModuleError(
                                    errorCode = BitIamErrorStatusCode.IAM_INTERNAL_REPOSITORY_EXCEPTION,
                                    message = "App binding canceled",
                                ),
                            ),
                        )
                        return@flow
                    }
                }
            } catch (e: IamServiceRemoteException) {
                Timber.e(e)
                emit(AppBindingState.Error(e.toBitIamModuleError(BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION)))
                return@flow
            } catch (e: IamException) {
                Timber.e(e)
                emit(AppBindingState.Error(e.toBitIamModuleError(BitIamErrorStatusCode.IAM_EXCEPTION)))
                return@flow
            }
        }
    }

    /**
     * Needs both a ReadyForAppBinding status left by an earlier 2FA step and a token stored by
     * polling.
     */
    override suspend fun bindAdditionalApp(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        try {
            // The safe cast turns any other stored 2FA status into null, so that case takes the
            // same early-failure path as a missing value.
            val state = bitIamStore.lastIam2FaStatus as? Iam2FAStatus.ReadyForAppBinding
            val bindingToken = bitIamStore.additionalAppBindingToken

            // If either value is missing, a Failure is returned before any API call.
            if (state == null || bindingToken == null) {
                return ResultWrapper.Failure(
                    toModuleError(
                        errorCode = BitIamErrorStatusCode.IAM_INTERNAL_REPOSITORY_EXCEPTION,
                        message = "Missing values for bind additional app",
                    ),
                )
            }

            val deviceName = deviceInfoProvider.model
            val bindingResult = bitIamApi.bindAdditionalApp(state, bindingToken, deviceName)

            // The returned status replaces the stored one, so a second call fails early unless the
            // result is itself ReadyForAppBinding; the token is not cleared.
            bitIamStore.lastIam2FaStatus = bindingResult
            return ResultWrapper.Success(Unit)
        } catch (e: IamStepUpChallengeValidationException) {
            return ResultWrapper.Failure(
                value = e.toBitIamModuleError(statusCode = BitIamErrorStatusCode.IAM_STEP_UP_CHALLENGE_EXCEPTION),
            )
        } catch (e: IamServiceRemoteException) {
            return ResultWrapper.Failure(
                value = e.toBitIamModuleError(statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION),
            )
        } catch (e: IamException) {
            return ResultWrapper.Failure(value = e.toBitIamModuleError(statusCode = BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }

    /**
     * Uses the id written by startAdditionalAppBinding and leaves it in the store after
     * cancelling.
     */
    override suspend fun cancelAdditionalAppBinding(): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        try {
            val appBindingId = bitIamStore.additionalAppBindingId
                ?: return ResultWrapper.Failure(
                    toModuleError(
                        errorCode = BitIamErrorStatusCode.IAM_INTERNAL_REPOSITORY_EXCEPTION,
                        message = "Missing app binding id for cancellation",
                    ),
                )

            // The call returns nothing that is checked, so success here means only that no
            // IamException was thrown.
            bitIamApi.cancelAppBindingApproval(approvalId = appBindingId)
            return ResultWrapper.Success(Unit)
        } catch (e: IamServiceRemoteException) {
            return ResultWrapper.Failure(
                value = e.toBitIamModuleError(statusCode = BitIamErrorStatusCode.IAM_SERVICE_REMOTE_EXCEPTION),
            )
        } catch (e: IamException) {
            return ResultWrapper.Failure(value = e.toBitIamModuleError(statusCode = BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }
}

/**
 * Interval in milliseconds between polling attempts.
 */
private const val POLLING_INTERVAL_MILLIS = 2000L
