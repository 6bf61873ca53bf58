/*
 * Pairs a value with the instant it was stored, which the validator uses to work out its age.
 */
package com.selrorel.common.networking.cache

import java.time.Instant

data class CachedData<T>(
    val data: T,
    val lastUpdate: Instant,
)
