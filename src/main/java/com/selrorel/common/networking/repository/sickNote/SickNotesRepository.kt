/*
 * Declares the sick-notes contract: a suspending fetch that returns either a DataError or
 * SickNotes, plus cache invalidation.
 */
package com.selrorel.common.networking.repository.sickNote

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.sickNote.SickNotes

interface SickNotesRepository {
    suspend fun getSickNotes(): ResultWrapper<DataError, SickNotes>
    fun invalidateSickNotesCache()
}
