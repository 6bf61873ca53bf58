/*
 * Maps a section's lock check to the state a caller should act on, or to null when none applies.
 * Update wins over closed, and closed wins over notify. Each state has a Default variant for
 * incomplete dialog data and a Custom one that carries the result.
 */
package com.selrorel.core.sectionLock

import com.selrorel.common.networking.model.sectionLock.SectionLockResult

import javax.inject.Inject

class GetSectionLockResultUseCase @Inject constructor(
    private val sectionLockManager: SectionLockManager
) {

    suspend operator fun invoke(section: String): EntryPointSectionLockResult? {
        val sectionLockResult = sectionLockManager.checkSectionLock(section)

        // The notify id is checked, and saved the first time it is seen, only when notify is set
        // and the data is complete. This runs before the when, so the id is saved even if update
        // or closed wins.
        val showNotify =
            sectionLockResult.notify &&
                    !sectionLockResult.isDialogDataIncomplete &&
                    !sectionLockManager.isNotifyShownAndIdSaved(sectionLockResult.notifyId)

        return when {
            sectionLockResult.update -> getUpdateState(sectionLockResult)
            sectionLockResult.closed -> getClosedState(sectionLockResult)
            showNotify -> EntryPointSectionLockResult.Notify(sectionLockResult)
            else -> null
        }
    }

    private fun getClosedState(sectionLockResult: SectionLockResult): EntryPointSectionLockResult {
        return if (sectionLockResult.isDialogDataIncomplete) {
            EntryPointSectionLockResult.DefaultSectionLock
        } else {
            EntryPointSectionLockResult.CustomSectionLock(sectionLockResult)
        }
    }

    private fun getUpdateState(sectionLockResult: SectionLockResult): EntryPointSectionLockResult {
        // Closed together with update makes the update mandatory; update alone makes it optional.
        return if (sectionLockResult.closed) {
            if (sectionLockResult.isDialogDataIncomplete) {
                EntryPointSectionLockResult.DefaultMandatoryUpdate
            } else {
                EntryPointSectionLockResult.CustomMandatoryUpdate(sectionLockResult)
            }
        } else {
            if (sectionLockResult.isDialogDataIncomplete) {
                EntryPointSectionLockResult.DefaultOptionalUpdate
            } else {
                EntryPointSectionLockResult.CustomOptionalUpdate(sectionLockResult)
            }
        }
    }

}
