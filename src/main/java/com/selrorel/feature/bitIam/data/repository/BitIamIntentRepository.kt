package com.selrorel.feature.bitIam.data.repository

import android.content.Intent
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError

/**
 * Interface for the authentication process using an intent.
 */
interface BitIamIntentRepository {
    /**
     * Retrieves the authentication intent.
     *
     * @param isRegister Whether the intent is for registration.
     * @return The result of the operation: the intent for authentication or an error.
     */
    suspend fun getAuthIntent(isRegister: Boolean = false): ResultWrapper<BitIamError.BitIamModuleError, Intent>

    /**
     * Handles the user authentication response.
     *
     * @param responseIntent The intent with the authentication response.
     * @return The result of the operation: success or an error.
     */
    suspend fun handleUserAuthenticationResponse(responseIntent: Intent): ResultWrapper<BitIamError.BitIamModuleError, Unit>
}
