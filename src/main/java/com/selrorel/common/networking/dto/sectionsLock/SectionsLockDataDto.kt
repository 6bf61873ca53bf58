package com.selrorel.common.networking.dto.sectionsLock

import kotlinx.serialization.Serializable

/**
 * The section locks the CMS lists for one client and version.
 */
@Serializable
data class SectionsLockDataDto(
    val data: List<SectionLockDto>,
)
