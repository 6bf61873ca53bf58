/*
 * Loads the measures of one catalog by forwarding its id to BonusRepository and returning the
 * wrapped list untouched, with no filtering or sorting applied here.
 */
package com.selrorel.bigtionaer.domain

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.bigtionaer.Measure
import com.selrorel.common.networking.remote.bonus.BonusRepository
import javax.inject.Inject

class GetCatalogMeasuresUseCase @Inject constructor(private val bonusRepository: BonusRepository) {
    suspend operator fun invoke(catalogId: String): ResultWrapper<DataError, List<Measure>> {
        return bonusRepository.getCatalogMeasures(catalogId)
    }
}
