package com.selrorel.common.networking.remote.cms

import com.selrorel.common.core.model.formNodes.WebFormData
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.sectionLock.SectionLock
import javax.inject.Inject

class CmsRepositoryImpl @Inject constructor(
    private val cmsRemoteDataSource: CmsRemoteDataSource,
) : CmsRepository {

    override suspend fun getFormNodes(): ResultWrapper<DataError, List<WebFormData>?> {
        return when (val result = cmsRemoteDataSource.getFormNodes()) {
            is ResultWrapper.Success -> {
                // This resolves to the WebFormsResponseDto mapper, so a null data field becomes a
                // null list rather than an empty one.
                ResultWrapper.Success(result.value.toDomain())
            }

            is ResultWrapper.Failure -> {
                // Errors are passed on without being remapped.
                result
            }
        }
    }

    override suspend fun getSectionLock(
        client: String,
        version: String
    ): ResultWrapper<DataError, List<SectionLock>> {
        return when (val result = cmsRemoteDataSource.getSectionLock(client, version)) {
            is ResultWrapper.Success -> {
                // This resolves to the SectionsLockDataDto mapper; entries keep their order and
                // count.
                ResultWrapper.Success(result.value.toDomain())
            }

            is ResultWrapper.Failure -> {
                result
            }
        }
    }

    override suspend fun getVerificationSheet(): ResultWrapper<DataError, FileData> {
        return when (val result = cmsRemoteDataSource.getVerificationSheet()) {
            is ResultWrapper.Success -> {
                // The file data passes through as is.
                ResultWrapper.Success(result.value)
            }

            is ResultWrapper.Failure -> {
                result
            }
        }
    }

}
