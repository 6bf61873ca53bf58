/*
 * Forwards form-node and section-lock requests to CmsDrupalApi unchanged for the repository to
 * map. The verification sheet's raw response instead goes through getFile and comes back as a
 * wrapped FileData.
 */
package com.selrorel.common.networking.remote.cms

import com.selrorel.common.core.model.services.WebFormsResponseDto
import com.selrorel.common.core.util.files.getFile
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.dto.sectionsLock.SectionsLockDataDto
import javax.inject.Inject

class CmsRemoteDataSource @Inject constructor(
    private val cmsDrupalApi: CmsDrupalApi
) {

    suspend fun getFormNodes(): ResultWrapper<DataError, WebFormsResponseDto> {
        return cmsDrupalApi.getFormNodes()
    }

    suspend fun getSectionLock(
        client: String,
        version: String
    ): ResultWrapper<DataError, SectionsLockDataDto> {
        return cmsDrupalApi.getSectionLock(client, version)
    }

    suspend fun getVerificationSheet(): ResultWrapper<DataError, FileData> {
        // getFile receives a label, the file name to attach, and a lambda that performs the API
        // request, so the download is made through getFile.
        return getFile(
            "getVerificationSheet",
            "Nachweisbogen.pdf"
        ) { cmsDrupalApi.getVerificationSheet() }
    }
}
