/*
 * Converts a section-lock response into SectionLock domain objects, one per entry, in the same
 * order.
 */
package com.selrorel.common.networking.remote.cms

import com.selrorel.common.networking.dto.sectionsLock.SectionsLockDataDto
import com.selrorel.common.networking.model.sectionLock.SectionLock

fun SectionsLockDataDto.toDomain(): List<SectionLock> {
    return this.data.map {
        // The DTO's sectionId is stored as section; every other field is copied across under the
        // same name.
        SectionLock(
            section = it.sectionId,
            title = it.title,
            message = it.message,
            ctaText = it.ctaText,
            actions = it.actions,
            id = it.id
        )
    }
}
