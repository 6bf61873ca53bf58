package com.selrorel.feature.inbox.domain.usecase

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.FileData
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.inbox.domain.repository.InboxRepository
import javax.inject.Inject

class GetInsurantDocumentUseCase @Inject constructor(private val repository: InboxRepository) {
    suspend operator fun invoke(id: String): ResultWrapper<DataError, FileData> {
        return repository.getInsurantDocument(id)
    }
}
