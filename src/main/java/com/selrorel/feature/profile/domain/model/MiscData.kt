/*
 * Wraps one careonId string that is required and non-null, with no default.
 */
package com.selrorel.feature.profile.domain.model

data class MiscData(
    val careonId: String
)
