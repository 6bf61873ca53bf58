package com.selrorel.common.networking.repository.sickNote

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.sickNotes.toDomain
import com.selrorel.common.networking.model.sickNote.SickNotes
import com.selrorel.common.networking.repository.sickNote.remote.SickNotesRemoteDataSource

import javax.inject.Inject

internal class SickNotesRepositoryImpl @Inject constructor(
    private val sickNotesRemoteDataSource: SickNotesRemoteDataSource
) : SickNotesRepository {
    override suspend fun getSickNotes(): ResultWrapper<DataError, SickNotes> =
        when (val sickNoteDataResult = sickNotesRemoteDataSource.getSickNotes()) {
            is ResultWrapper.Success -> {
                // The failure branch needs no mapping because DataError is the error type on both
                // sides, so it can return the original wrapper as is.
                sickNoteDataResult.value.toDomain().let {
                    ResultWrapper.Success(it)
                }
            }
            is ResultWrapper.Failure -> sickNoteDataResult
        }

    override fun invalidateSickNotesCache() {
        sickNotesRemoteDataSource.invalidateDocumentsApiDtoCache()
    }
}
