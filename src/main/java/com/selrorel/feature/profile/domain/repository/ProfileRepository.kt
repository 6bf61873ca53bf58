/*
 * Declares profile data access: fetching the profile, clearing its cached API DTO, reading the
 * optional contact method and posting feedback. Every suspend call returns a ResultWrapper typed
 * with DataError.
 */
package com.selrorel.feature.profile.domain.repository

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.profile.domain.model.ContactMethod
import com.selrorel.feature.profile.domain.model.Profile
import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData

interface ProfileRepository {
    suspend fun getProfile(refresh: Boolean = false): ResultWrapper<DataError, Profile>
    /**
     * This is the only member here that is not a suspend function.
     */
    fun invalidateProfileApiDtoCache()
    suspend fun getContactMethod(): ResultWrapper<DataError, ContactMethod?>
    suspend fun postFeedback(feedbackFormData: FeedbackFormData): ResultWrapper<DataError, Unit>
}
