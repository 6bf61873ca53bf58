@file:JvmName("CacheValidatorImplKt")

package com.selrorel.common.networking.cache

/**
 * This is in minutes. CacheValidator converts it to seconds, so 10 means 600.
 */
const val UPDATE_INTERVAL_IN_MINUTES = 10
