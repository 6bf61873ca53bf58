/*
 * Returns the URI string for one account action, choosing which repository to ask from the
 * BitIamUriType. APPROVE_ADDITIONAL_DEVICES is the only type sent to the additional-app binding
 * repository. The other four types go to BitIamRepository, and each result, success or
 * BitIamModuleError, is returned unchanged.
 */
package com.selrorel.feature.bitIam.domain.usecases.url

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.BitIamUriType
import com.selrorel.feature.bitIam.domain.model.error.BitIamError
import com.selrorel.feature.bitIam.domain.repository.BitIamAdditionalAppBindingRepository
import com.selrorel.feature.bitIam.domain.repository.BitIamRepository

import javax.inject.Inject

class GetUrlUseCase @Inject constructor(
    private val bitIamRepository: BitIamRepository,
    private val bindingRepository: BitIamAdditionalAppBindingRepository
) {
    suspend operator fun invoke(type: BitIamUriType): ResultWrapper<BitIamError.BitIamModuleError, String> {
        // This when is an expression with no else, so it must cover every BitIamUriType value, and
        // a new type will not compile until it gets a branch here.
        return when(type){
            BitIamUriType.CHANGE_PASSWORD -> bitIamRepository.getAccountChangePasswordUri()
            BitIamUriType.CHANGE_EMAIL -> bitIamRepository.getAccountEmailChangeUri()
            BitIamUriType.MANAGE_DEVICES -> bitIamRepository.getAccountManageDevicesUri()
            BitIamUriType.APPROVE_ADDITIONAL_DEVICES -> bindingRepository.getAdditionalAppBindingUri()
            BitIamUriType.DELETE_ACCOUNT -> bitIamRepository.getAccountDeleteUri()
        }
    }
}
