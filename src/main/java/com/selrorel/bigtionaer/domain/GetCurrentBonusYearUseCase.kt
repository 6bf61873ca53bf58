/*
 * Gets the current bonus year straight from BonusRepository.
 */
package com.selrorel.bigtionaer.domain

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.bigtionaer.CurrentBonusYear
import com.selrorel.common.networking.remote.bonus.BonusRepository
import javax.inject.Inject

class GetCurrentBonusYearUseCase @Inject constructor(private val bonusRepository: BonusRepository){
    /**
     * Success may still carry null, as the type allows, so callers must handle a missing bonus
     * year besides a DataError.
     */
    suspend operator fun invoke(): ResultWrapper<DataError, CurrentBonusYear?> {
        return bonusRepository.getCurrentBonusYear()
    }
}
