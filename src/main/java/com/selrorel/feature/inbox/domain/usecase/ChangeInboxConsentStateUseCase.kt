package com.selrorel.feature.inbox.domain.usecase

import com.selrorel.feature.inbox.domain.repository.InboxRepository
import javax.inject.Inject

class ChangeInboxConsentStateUseCase @Inject constructor(private val repository: InboxRepository) {
    suspend operator fun invoke(consentStatus: Boolean): Boolean {
        return repository.changeInboxState(consentStatus)
    }
}
