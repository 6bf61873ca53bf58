/*
 * Stores a demo-mode partner id and reports success as a Boolean.
 */
package com.selrorel.feature.bitIam.domain.repository

interface DemoModeRepository {
    suspend fun setDemoModePartnerId(partnerId: String): Boolean
}
