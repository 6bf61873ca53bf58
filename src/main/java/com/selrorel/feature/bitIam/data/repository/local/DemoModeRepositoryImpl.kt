/*
 * Stores a demo partnerId, hashed with sha256(), as the last logged-in user in AppDataStore and
 * returns that store's Boolean result.
 */
package com.selrorel.feature.bitIam.data.repository.local

import com.selrorel.common.core.util.hash.sha256
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.feature.bitIam.domain.repository.DemoModeRepository
import javax.inject.Inject

class DemoModeRepositoryImpl @Inject constructor(
    private val appDataStore: AppDataStore,
) : DemoModeRepository {
    /**
     * Only the hash reaches AppDataStore, never the raw partnerId.
     */
    override suspend fun setDemoModePartnerId(partnerId: String): Boolean =
        appDataStore.setLastUserLoggedIn(partnerId.sha256())
}
