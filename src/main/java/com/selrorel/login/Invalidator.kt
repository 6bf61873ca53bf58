/*
 * Clears per-user state on logout by ending the tracking session, dropping saved notify ids and
 * invalidating the cached API data held by five repositories. The calls are independent and return
 * nothing, so their order matters only if one throws, which skips every call after it.
 */
package com.selrorel.login

import com.selrorel.common.networking.remote.bonus.BonusRepository
import com.selrorel.common.networking.remote.insurants.InquiriesRepository
import com.selrorel.common.networking.repository.sickNote.SickNotesRepository
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.core.sectionLock.SectionLockManager
import com.selrorel.feature.inbox.domain.repository.InboxRepository
import com.selrorel.feature.profile.domain.repository.ProfileRepository

import javax.inject.Inject

class Invalidator @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val inboxRepository: InboxRepository,
    private val bonusRepository: BonusRepository,
    private val sickNotesRepository: SickNotesRepository,
    private val inquiriesRepository: InquiriesRepository,
    private val trackingManager: TrackingManager,
    private val sectionLockManager: SectionLockManager
) {

    @Suppress("LongMethod")
    fun logout() {
        // The tracking session is ended first, so a throw in any cache invalidation below cannot
        // leave it running.
        trackingManager.deleteTrackingSession()

        sectionLockManager.clearSavedNotifyIds()

        profileRepository.invalidateProfileApiDtoCache()

        inboxRepository.invalidateDocumentsApiDtoCache()
        inboxRepository.invalidateUnreadDocumentCountApiDtoCache()

        // Bonus data sits in four separate caches, each invalidated by its own call.
        bonusRepository.invalidateCurrentBonusYearApiDtoCache()
        bonusRepository.invalidatePaymentRequirementApiDtoCache()
        bonusRepository.invalidateBonusMeasuresApiDtoCache()
        bonusRepository.invalidateBonusCatalogApiDtoCache()

        sickNotesRepository.invalidateSickNotesCache()

        inquiriesRepository.invalidateInquiriesApiDtoCache()
    }
}
