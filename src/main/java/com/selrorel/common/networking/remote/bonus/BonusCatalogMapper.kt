/*
 * Turns the catalog response DTO into a list of BonusCatalog domain objects. Entries without a
 * catalog are skipped. Nested payment status and reward DTOs are copied field by field, with
 * numeric amounts converted to Double or String.
 */
package com.selrorel.common.networking.remote.bonus

import com.selrorel.common.networking.dto.bonus.catalog.BonusCatalogApiDto
import com.selrorel.common.networking.dto.bonus.catalog.RewardDto
import com.selrorel.common.networking.model.bigtionaer.BonusCatalog
import com.selrorel.common.networking.model.bigtionaer.PaymentStatus
import com.selrorel.common.networking.model.bigtionaer.Reward

/**
 * The inferred result is List<BonusCatalog>. mapNotNull drops any entry whose catalogDto is null,
 * so a response of three entries with one null catalog gives two catalogs. data itself is read
 * without a null check.
 */
internal fun BonusCatalogApiDto.toDomain() = // List<BonusCatalog>
    data.mapNotNull { catalogApiDataDto ->
        catalogApiDataDto.catalogDto?.run {
            // run makes catalogDto the receiver, so the bare names below read its fields.
            BonusCatalog(
                catalogId = catalogId,
                catalogType = catalogType,
                paymentRequirementsFulfilled = paymentRequirementsFulfilled,
                paymentStatus = paymentStatusDto?.run {
                    // A null paymentStatusDto gives a null paymentStatus. currentAmount and
                    // maxAmount are converted without a safe call, while the other amounts keep
                    // null as null. A null rewards list stays null rather than becoming empty.
                    PaymentStatus(
                        attainedAmount = attainedAmount?.toDouble(),
                        availableOptions = availableOptions,
                        cashAmount = cashAmount?.toString(),
                        cashDate = cashDate,
                        cashRounded = cashRounded?.toString(),
                        currentAmount = currentAmount.toDouble(),
                        maxAmount = maxAmount.toDouble(),
                        optionDate = optionDate,
                        optionId = optionId,
                        paymentFulfilledAmount = paymentFulfilledAmount?.toDouble(),
                        processStatus = processStatus,
                        rewardAmount = rewardAmount?.toString(),
                        rewardDate = rewardDate,
                        rewardRounded = rewardRounded?.toString(),
                        rewards = rewards?.map { rewardDto: RewardDto ->
                            Reward(
                                entryDate = rewardDto.entryDate,
                                note = rewardDto.note,
                                type = rewardDto.type
                            ) }
                    )
                },
                year = year
            )
        }
    }
