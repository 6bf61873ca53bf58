/*
 * Fetches the list of bonus catalogs by handing the call straight to the injected BonusRepository,
 * adding no mapping, retries or error handling of its own.
 */
package com.selrorel.bigtionaer.domain

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.bigtionaer.BonusCatalog
import com.selrorel.common.networking.remote.bonus.BonusRepository
import javax.inject.Inject

class GetBonusCatalogUseCase @Inject constructor(private val bonusRepository: BonusRepository){
    suspend operator fun invoke(): ResultWrapper<DataError, List<BonusCatalog>> {
        return bonusRepository.getBonusCatalog()
    }
}
