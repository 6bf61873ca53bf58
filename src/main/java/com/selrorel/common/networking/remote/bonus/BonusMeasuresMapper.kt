package com.selrorel.common.networking.remote.bonus

import com.selrorel.common.networking.dto.bonus.measures.BonusMeasureDto
import com.selrorel.common.networking.dto.bonus.measures.BonusMeasuresApiDto
import com.selrorel.common.networking.model.bigtionaer.Measure

/**
 * If data, bonusMeasuresDto or measures is null, the result is an empty list, just as if there
 * were no measures. Null strings become "", null flags become false and a null amount becomes 0.
 * details and bookingConstraints are always empty, and title repeats name.
 */
internal fun BonusMeasuresApiDto.toDomain() = // List<Measure>
    data?.bonusMeasuresDto?.measures?.map { measureApiDto: BonusMeasureDto ->
        Measure(
            amount = measureApiDto.amount ?: 0,
            bookingConstraints = emptyList(), // Remember to handle this late
            catalogId = measureApiDto.catalogId,
            comment = measureApiDto.comment ?: "",
            dateRealized = measureApiDto.dateRealized, // Parse corresponding date
            dateReported = measureApiDto.dateReported, // Parse corresponding date
            details = "", // Data not available
            group = measureApiDto.group ?: "",
            guid = measureApiDto.guid,
            id = measureApiDto.id,
            isBooked = measureApiDto.isBooked == true,
            name = measureApiDto.name ?: "",
            onlineRegistrationAllowed = measureApiDto.onlineRegistrationAllowed,
            paymentRequirementsExist = measureApiDto.paymentRequirementsExist == true,
            relevant = measureApiDto.relevant,
            title = measureApiDto.name ?: "", // Use "name" instead
            verificationNeeded = measureApiDto.verificationNeeded == true
        )
    } ?: emptyList()
