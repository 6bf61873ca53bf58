/*
 * Declares the steps for binding an additional app: start the binding, read its URI, watch for
 * approval, then bind or cancel. Each wrapped call reports failure as a BitIamModuleError, and the
 * interface itself enforces no call order.
 */
package com.selrorel.feature.bitIam.domain.repository

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppBindingInformation
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppBindingState
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import kotlinx.coroutines.flow.Flow

interface BitIamAdditionalAppBindingRepository {
    suspend fun startAdditionalAppBinding(): ResultWrapper<BitIamError.BitIamModuleError, AppBindingInformation>
    suspend fun getAdditionalAppBindingUri(): ResultWrapper<BitIamError.BitIamModuleError, String>
    /**
     * Approval comes as a stream of AppBindingState values rather than one wrapped result, so this
     * call has no error channel of its own.
     */
    suspend fun pollAdditionalAppBindingApproval(): Flow<AppBindingState>
    suspend fun bindAdditionalApp(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
    suspend fun cancelAdditionalAppBinding(): ResultWrapper<BitIamError.BitIamModuleError, Unit>
}
