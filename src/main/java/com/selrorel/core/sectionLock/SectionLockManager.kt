/*
 * Contract for checking a section's lock state, building its dialog, tracking which notify ids
 * were already seen, and reading back the latest stored result and dialog.
 */
package com.selrorel.core.sectionLock

import com.selrorel.common.networking.model.sectionLock.SectionLockResult
import com.selrorel.common.ui.components.dialogs.DialogData

interface SectionLockManager {


    suspend fun checkSectionLock(section: String): SectionLockResult


    suspend fun createSectionLockDialog(section: String): DialogData?


    fun isNotifyShownAndIdSaved(value: String): Boolean


    fun clearSavedNotifyIds()


    val finalSectionLockResult: SectionLockResult?


    val finalSectionLockDialog: DialogData?

}
