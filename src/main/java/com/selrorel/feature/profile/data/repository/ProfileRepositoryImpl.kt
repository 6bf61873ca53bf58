/*
 * Supplies the user's profile, contact method and feedback sending by passing calls to two remote
 * data sources and mapping their DTOs to domain types. The remote source can hold a cached profile
 * DTO, so a refresh must clear that cache before fetching. Failures from either source are
 * returned unchanged.
 */
package com.selrorel.feature.profile.data.repository

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.remote.feedback.FeedbackRemoteDataSource
import com.selrorel.common.networking.remote.insurants.ProfileRemoteDataSource
import com.selrorel.feature.profile.data.mapper.toDomain
import com.selrorel.feature.profile.data.mapper.toFeedbackFormDto
import com.selrorel.feature.profile.domain.model.ContactMethod
import com.selrorel.feature.profile.domain.model.Profile
import com.selrorel.feature.profile.domain.model.feedback.FeedbackFormData
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import javax.inject.Inject

class ProfileRepositoryImpl @Inject constructor(
    private val profileRemoteDataSource: ProfileRemoteDataSource,
    private val feedbackRemoteDataSource: FeedbackRemoteDataSource,
) : ProfileRepository {

    /**
     * With refresh false, the remote source is called directly with whatever cache it already
     * holds.
     */
    override suspend fun getProfile(refresh: Boolean): ResultWrapper<DataError, Profile> {
        if (refresh)
            // The cache must be cleared before the fetch below, or a refresh could still return
            // the old DTO.
            invalidateProfileApiDtoCache()

        return when (val result = profileRemoteDataSource.getProfileApiDto()) {
            is ResultWrapper.Success -> ResultWrapper.Success(result.value.toDomain())
            is ResultWrapper.Failure -> result
        }
    }

    /**
     * Only the first consent entry is read. An empty list gives Success(null), not a Failure.
     * Status 1 maps to EMAIL, and any other status, such as 0 or 2, maps to POSTAL_MAIL.
     */
    override suspend fun getContactMethod(): ResultWrapper<DataError, ContactMethod?> {
        return when (val result = profileRemoteDataSource.getMailDeliveryConsent()) {
            is ResultWrapper.Success -> ResultWrapper.Success(
                result.value.data.firstOrNull()?.let {
                    // Status 1 means the insurant agreed to e-mail delivery
                    if (it.attributes.status == 1) ContactMethod.EMAIL else ContactMethod.POSTAL_MAIL
                }
            )
            is ResultWrapper.Failure -> result
        }
    }

    /**
     * The form is mapped to its DTO, and the remote result is returned without mapping.
     */
    override suspend fun postFeedback(feedbackFormData: FeedbackFormData) =
        feedbackRemoteDataSource.postFeedback(feedbackFormData.toFeedbackFormDto())

    /**
     * This is public, so callers can clear the cache without fetching. getProfile(true) calls it
     * before reading.
     */
    override fun invalidateProfileApiDtoCache() =
        profileRemoteDataSource.invalidateProfileApiDtoCache()

}
