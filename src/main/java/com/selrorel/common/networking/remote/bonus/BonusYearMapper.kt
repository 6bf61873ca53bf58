/*
 * Maps the year response to a domain year, giving null when the data or year entry is missing.
 */
package com.selrorel.common.networking.remote.bonus

import com.selrorel.common.networking.dto.bonus.year.CurrentBonusYearApiDto
import com.selrorel.common.networking.model.bigtionaer.CurrentBonusYear

public fun CurrentBonusYearApiDto.toDomain(): CurrentBonusYear? {
    return data?.currentBonusYearDto?.let {
        CurrentBonusYear(it.year)
    }
}
