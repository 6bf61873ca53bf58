package com.selrorel.feature.inbox.domain.usecase

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.inbox.domain.model.ConsentState
import com.selrorel.feature.inbox.domain.model.ConsentTypes
import com.selrorel.feature.inbox.domain.repository.ConsentsRepository
import javax.inject.Inject

class CheckInboxStateUseCase @Inject constructor(private val repository: ConsentsRepository) {
    suspend operator fun invoke():
            ResultWrapper<DataError, ConsentState> {
        when (val result = repository.getInsurantConsent()) {
            is ResultWrapper.Success -> {
                val state = when {
                    result.value.containsKey(ConsentTypes.INBOX) -> {
                        when (result.value[ConsentTypes.INBOX]) {
                            true -> ConsentState.Active
                            false -> ConsentState.Inactive
                            null -> ConsentState.Disabled
                        }
                    }

                    else -> ConsentState.Disabled
                }
                return ResultWrapper.Success(state)
            }

            is ResultWrapper.Failure -> {
                return result
            }
        }
    }
}
