/*
 * Decides whether a cached entry must be refetched; by default an entry lasts ten minutes, given
 * in seconds.
 */
package com.selrorel.common.networking.cache

import kotlin.time.Duration.Companion.minutes

interface CacheValidator {
    fun isInvalid(cachedData: CachedData<*>?, updateIntervalInSeconds: Long = UPDATE_INTERVAL_IN_MINUTES.minutes.inWholeSeconds): Boolean
}
