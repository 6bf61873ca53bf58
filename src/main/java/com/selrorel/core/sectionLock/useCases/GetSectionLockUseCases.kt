package com.selrorel.core.sectionLock.useCases

import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.networking.model.sectionLock.SectionLock
import com.selrorel.common.networking.remote.cms.CmsRepository
import javax.inject.Inject
import javax.inject.Named

/**
 * Provides [SectionLock] items.
 * @param cmsRepository The [CmsRepository] for fetching [SectionLock] items.
 * @param versionName The version name of the app.
 */
class GetSectionLockUseCases @Inject constructor(
    private val cmsRepository: CmsRepository,
    @Named("VersionName") private val versionName: String
) {

    // region Public
    /**
     * Provides [SectionLock].
     * @return The [ResultWrapper] that holds a List of [SectionLock] or an error.
     */
    suspend operator fun invoke(): ResultWrapper<DataError, List<SectionLock>> = cmsRepository.getSectionLock(
        SECTION_CLIENT, versionName
    )
    // endregion

    companion object {
        // Client key sent to the CMS with the app version, so section locks are looked up for this
        // platform and build.
        private const val SECTION_CLIENT = "android"
    }
}
