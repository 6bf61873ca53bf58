/*
 * Holds a single value and returns it until the validator rejects it. When that happens, it calls
 * the supplied fetch and stores the result with the current time.
 */
package com.selrorel.common.networking.cache

import java.time.Instant

class MemoryCache<T>(private val validator: CacheValidator) {
    private var cache: CachedData<T>? = null

    suspend fun get(orFetch: suspend () -> T): T {
        val cache = this.cache
        // Because the call goes through the interface, the default interval of ten minutes
        // applies.
        return if (cache == null || validator.isInvalid(cache)) {
            val result = orFetch()
            CachedData(result, Instant.now()).also { this.cache = it }.data
        } else {
            cache.data
        }
    }

    /**
     * Forces the next get to fetch, whatever the age of the stored value.
     */
    fun invalidate() {
        cache = null
    }
}
