package com.selrorel.core.sectionLock

import com.selrorel.common.networking.model.sectionLock.SectionLockResult

/**
 * Result of a section lock check, which the UI will receive.
 */
sealed interface EntryPointSectionLockResult {

    /**
     * Result for a locked section, shown with the default UI.
     */
    data object DefaultSectionLock : EntryPointSectionLockResult

    /**
     * Result for an optional update, shown with the default UI.
     */
    data object DefaultOptionalUpdate : EntryPointSectionLockResult


    /**
     * Result for a mandatory update, shown with the default UI.
     */
    data object DefaultMandatoryUpdate : EntryPointSectionLockResult

    /**
     * Result for a locked section, carrying the section lock result for a custom UI.
     */
    data class CustomSectionLock(val sectionLockResult: SectionLockResult) : EntryPointSectionLockResult

    /**
     * Result for a mandatory update, carrying the section lock result for a custom UI.
     */
    data class CustomMandatoryUpdate(val sectionLockResult: SectionLockResult) : EntryPointSectionLockResult

    /**
     * Result for an optional update, carrying the section lock result for a custom UI.
     */
    data class CustomOptionalUpdate(val sectionLockResult: SectionLockResult) : EntryPointSectionLockResult

    /**
     * Result for notifying users, carrying the section lock result.
     */
    data class Notify(val sectionLockResult: SectionLockResult) : EntryPointSectionLockResult
}
