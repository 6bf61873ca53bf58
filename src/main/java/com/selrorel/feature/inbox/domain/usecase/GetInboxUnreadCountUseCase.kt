package com.selrorel.feature.inbox.domain.usecase

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.coredomain.model.model.inbox.InboxUnreadCountData
import com.selrorel.feature.inbox.domain.repository.InboxRepository
import javax.inject.Inject

class GetInboxUnreadCountUseCase @Inject constructor(private val repository: InboxRepository) {
    suspend operator fun invoke(): ResultWrapper<DataError, InboxUnreadCountData> {
        return repository.getInboxUnreadCount()
    }
}
