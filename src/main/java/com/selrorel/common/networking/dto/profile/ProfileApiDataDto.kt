/*
 * Decodes one profile resource; the JSON attributes key fills profile, which stays null when
 * absent.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileApiDataDto(
    val id: String,
    val type: String,
    @SerialName("attributes") val profile: ProfileDto? = null,
)
