package com.selrorel.feature.inbox.domain.usecase

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.inbox.domain.model.Email
import com.selrorel.feature.inbox.domain.repository.InboxRepository
import javax.inject.Inject

class GetEmailUseCase @Inject constructor(private val repository: InboxRepository) {
    suspend operator fun invoke(): ResultWrapper<DataError, Email> {
        return repository.getEmail()
    }
}
