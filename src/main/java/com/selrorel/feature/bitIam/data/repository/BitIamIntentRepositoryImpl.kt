package com.selrorel.feature.bitIam.data.repository

import android.content.Intent
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.data.bitIamApi.BitIamApi
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.model.error.toBitIamModuleError
import com.teltalio.epa.iam.sdk.exception.IamAuthenticationException
import com.teltalio.epa.iam.sdk.exception.IamAuthorizationException
import com.teltalio.epa.iam.sdk.exception.IamException
import javax.inject.Inject
import timber.log.Timber

/**
 * Implementation of the [BitIamIntentRepository] interface.
 */
class BitIamIntentRepositoryImpl @Inject constructor(
    val bitIamApi: BitIamApi
) : BitIamIntentRepository {

    /**
     * Retrieves the authentication intent.
     *
     * @param isRegister Whether the intent is for registration.
     * @return The result of the operation: the intent for authentication or an error.
     */
    override suspend fun getAuthIntent(isRegister: Boolean): ResultWrapper<BitIamError.BitIamModuleError, Intent> {
        // Only IamAuthenticationException becomes a Failure here; any other exception from
        // getAuthIntent propagates to the caller.
        return try {
            val intent = bitIamApi.getAuthIntent(isRegister)
            ResultWrapper.Success(intent)
        } catch (e: IamAuthenticationException) {
            ResultWrapper.Failure(e.toBitIamModuleError(BitIamErrorStatusCode.IAM_AUTHENTICATION_EXCEPTION))
        }
    }

    /**
     * Handles the user authentication response.
     *
     * @param responseIntent The intent with the authentication response.
     * @return The result of the operation: success or an error.
     */
    override suspend fun handleUserAuthenticationResponse(responseIntent: Intent): ResultWrapper<BitIamError.BitIamModuleError, Unit> {
        return try {
            val result = bitIamApi.handleUserAuthenticationResponse(responseIntent)
            // The SDK result is only logged; callers receive Success(Unit) whatever it contains.
            Timber.d("handleUserAuthenticationResponse result: $result")
            ResultWrapper.Success(Unit)
        } catch (e: IamAuthorizationException) {
            ResultWrapper.Failure(e.toBitIamModuleError(BitIamErrorStatusCode.IAM_AUTHORIZATION_EXCEPTION))
        } catch (e: IamException) {
            ResultWrapper.Failure(e.toBitIamModuleError(BitIamErrorStatusCode.IAM_EXCEPTION))
        }
    }
}
