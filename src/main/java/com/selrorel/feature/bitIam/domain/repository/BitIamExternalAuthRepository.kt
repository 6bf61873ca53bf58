/*
 * Declares an external step-up flow: start it, read its info, poll until it yields a Jti, then
 * authenticate by biometry or app code, or cancel. Every method suspends and reports failure as a
 * BitIamModuleError inside ResultWrapper.
 */
package com.selrorel.feature.bitIam.domain.repository

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.model.externalApprove.ExternalStepUpInfo
import com.selrorel.feature.bitIam.domain.model.value.Jti
import javax.crypto.Cipher

interface BitIamExternalAuthRepository {
    suspend fun startExternalStepUp(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun getExternalStepUpInfo(): ResultWrapper<BitIamError.BitIamModuleError, ExternalStepUpInfo>
    /**
     * This is the only call here whose success carries data other than Unit or the info object,
     * namely a Jti.
     */
    suspend fun pollExternalStepUp(): ResultWrapper<BitIamError.BitIamModuleError, Jti>
    /**
     * The caller supplies the Cipher; this interface does not create or unlock one.
     */
    suspend fun authenticateWithBiometry(cipher: Cipher): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun authenticateWithAppCode(appCode: String): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun cancelStepUp(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
}
