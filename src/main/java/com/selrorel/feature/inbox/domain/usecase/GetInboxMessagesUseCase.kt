package com.selrorel.feature.inbox.domain.usecase

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.inbox.domain.model.InboxDataDetail
import com.selrorel.feature.inbox.domain.repository.InboxRepository
import javax.inject.Inject

class GetInboxMessagesUseCase @Inject constructor(private val repository: InboxRepository) {
    suspend operator fun invoke(): ResultWrapper<DataError, List<InboxDataDetail>> {
        return repository.getInboxMessages()
    }
}
