/*
 * Posts a feedback form through the profile repository, first attaching the string returned by the
 * injected log-sending function when the form reports an error.
 */
package com.selrorel.feature.profile.domain.usecase.feedback

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import javax.inject.Inject
import javax.inject.Named

class SendFeedbackUseCase @Inject constructor(
    private val repository: ProfileRepository,
    @Named("SentrySendLogFiles") private val sentrySendLogFiles: () -> String,
) {
    suspend operator fun invoke(feedbackFormData: FeedbackFormData): ResultWrapper<DataError, Unit> {
        // Only REPORT_ERROR forms call sentrySendLogFiles; its returned string replaces sentryId
        // in a copy, and every other form is posted as given.
        val data = if (feedbackFormData.feedbackType == FeedbackFormData.FeedbackType.REPORT_ERROR) {
            feedbackFormData.copy(
                sentryId = sentrySendLogFiles()
            )
        } else {
            feedbackFormData
        }
        return repository.postFeedback(data)
    }
}
