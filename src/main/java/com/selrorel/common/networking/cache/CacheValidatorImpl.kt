/*
 * Treats an entry as stale when it is missing, when it holds a failed ResultWrapper, or when it is
 * at least the interval old.
 */
package com.selrorel.common.networking.cache

import com.selrorel.common.coredomain.model.ResultWrapper
import java.time.Instant
import java.time.temporal.ChronoUnit

class CacheValidatorImpl: CacheValidator {
    override fun isInvalid(cachedData: CachedData<*>?, updateIntervalInSeconds: Long): Boolean {
        if (cachedData == null) return true

        val data = cachedData.data
        // Failed results are never served from the cache, so a failed fetch is retried on the next
        // read.
        if (data is ResultWrapper<*, *> && data.isFailure) {
            return true
        }

        // Age is counted in whole seconds, truncated: an entry 599.9 s old counts as 599 and is
        // still fresh under the 600 s default, while one exactly 600 s old is stale.
        val timeInSecondsSinceLastUpdate = cachedData.lastUpdate.until(Instant.now(), ChronoUnit.SECONDS)
        return timeInSecondsSinceLastUpdate >= updateIntervalInSeconds
    }
}

const val UPDATE_INTERVAL_IN_MINUTES = 10
