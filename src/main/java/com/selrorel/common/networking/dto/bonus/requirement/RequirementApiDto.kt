/*
 * Decodes the requirement answer, whose counts sit under data.attributes, and flattens it into
 * PaymentRequirement. All fields are non-null without defaults, so a missing key fails decoding
 * instead of yielding zero.
 */
package com.selrorel.common.networking.dto.bonus.requirement

import com.selrorel.common.networking.model.bigtionaer.PaymentRequirement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment requirement of one bonus catalog: how many measures of each kind must be booked.
 */
@Serializable
data class RequirementApiDto(
    val data: RequirementApiDataDto,
)

@Serializable
data class RequirementApiDataDto(
    val id: String,
    val type: String,
    @SerialName("attributes")
    val requirementDto: RequirementDto,
)

@Serializable
data class RequirementDto(
    val precautions: Int,
    val preventions: Int,
    @SerialName("vital_signs") val vitalSigns: Int,
)

/**
 * Copies the three counts unchanged; the envelope's id and type are dropped.
 */
fun RequirementApiDto.toDomain(): PaymentRequirement =
    PaymentRequirement(
        precautions = data.requirementDto.precautions,
        preventions = data.requirementDto.preventions,
        vitalSigns = data.requirementDto.vitalSigns,
    )
