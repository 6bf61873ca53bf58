/*
 * Wraps a response whose required data key holds one profile resource.
 */
package com.selrorel.common.networking.dto.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileApiDto(
    val data: ProfileApiDataDto,
)
