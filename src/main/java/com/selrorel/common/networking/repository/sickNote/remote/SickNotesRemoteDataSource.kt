/*
 * Gets sick notes from InsurantsApi through a MemoryCache. The API call is passed as a lambda to
 * the cache's get, and invalidation calls the cache's invalidate.
 */
package com.selrorel.common.networking.repository.sickNote.remote

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.cache.MemoryCache
import com.selrorel.common.networking.dto.sickNotes.SickNotesApiDto
import com.selrorel.common.networking.remote.insurants.InsurantsApi

import javax.inject.Inject

internal class SickNotesRemoteDataSource @Inject constructor(
    private val insurantsApi: InsurantsApi,
    private val sickNotesApiDtoCache: MemoryCache<ResultWrapper<DataError, SickNotesApiDto>>
) {
    suspend fun getSickNotes() = sickNotesApiDtoCache.get {
        insurantsApi.getInsurantSickNotes()
    }


    fun invalidateDocumentsApiDtoCache() {
        sickNotesApiDtoCache.invalidate()
    }
}
