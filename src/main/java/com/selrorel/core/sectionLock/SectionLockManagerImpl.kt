/*
 * Builds section lock results from the fetched section list and turns them into dialogs.
 * createSectionLockDialog runs checkSectionLock, then stores the result and the chosen dialog in a
 * shared holder that the final getters read back. Seen notify ids live in another in-memory
 * singleton. So a notify dialog appears once per id until clearSavedNotifyIds empties that list.
 */
package com.selrorel.core.sectionLock

import com.selrorel.common.networking.model.sectionLock.SectionLockAction
import com.selrorel.common.networking.model.sectionLock.SectionLockResult
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.core.sectionLock.useCases.GetSectionLockUseCases
import com.selrorel.util.ResourcesProvider

import javax.inject.Inject

class SectionLockManagerImpl @Inject constructor(
    private val getSectionLockUseCases: GetSectionLockUseCases,
    private val resourcesProvider: ResourcesProvider
): SectionLockManager {

    override suspend fun checkSectionLock(section: String): SectionLockResult {
        // A failed fetch makes getOrNull return null and falls through to the default result
        // below. The returns inside let leave the whole function, not just the lambda.
        getSectionLockUseCases().getOrNull()?.let { sectionList ->

            val currentSectionLock = sectionList.find { it.section == section }

            // Only the first entry whose section matches is used, and no match gives a default
            // result. The !! below cannot throw, because the match compared the entry's section to
            // the non-null section argument.
            return if (currentSectionLock != null) {
                SectionLockResult(
                    closed = currentSectionLock.actions.contains(SectionLockAction.CLOSE.rawValue),
                    notify = currentSectionLock.actions.contains(SectionLockAction.NOTIFY.rawValue),
                    update = currentSectionLock.actions.contains(SectionLockAction.UPDATE.rawValue),
                    message = currentSectionLock.message,
                    title = currentSectionLock.title,
                    buttonText = currentSectionLock.ctaText,
                    notifyId = currentSectionLock.id,
                    section = currentSectionLock.section!!
                )

            } else {
                SectionLockResult()
            }
        }

        // No section lock data received
        return SectionLockResult()
    }

    override suspend fun createSectionLockDialog(section: String): DialogData? {
        val sectionLockResult = checkSectionLock(section)
        // The result is stored before the dialog is chosen, so finalSectionLockResult always
        // reflects the latest check.
        SectionLockResultHolder.sectionLockResult = sectionLockResult

        // Closed takes priority over notify. The update flag is not checked here, so an
        // update-only result gets no dialog.
        when {
            sectionLockResult.closed -> {
                if (sectionLockResult.isDialogDataIncomplete) {
                    SectionLockResultHolder.dialog = createDefaultSectionLockDialog()
                } else {
                    SectionLockResultHolder.dialog =
                        createCustomSectionLockDialog(sectionLockResult)
                }
            }

            sectionLockResult.notify -> {
                // This call saves the id. The first call for a given notify id therefore yields a
                // dialog, and later calls yield null.
                if (!sectionLockResult.isDialogDataIncomplete && !isNotifyShownAndIdSaved(sectionLockResult.notifyId)) {
                    SectionLockResultHolder.dialog =
                        createCustomSectionLockDialog(sectionLockResult)
                } else {
                    SectionLockResultHolder.dialog = null
                }
            }

            else -> SectionLockResultHolder.dialog = null
        }

        return SectionLockResultHolder.dialog
    }

    /**
     * The primary button action is an empty lambda, and every section lock dialog gets the same
     * test tag through this overload.
     */
    private fun createCustomSectionLockDialog(title: String, message: String, buttonText: String): DialogData {
        return DialogData(
            title = title,
            text = message,
            primaryButtonText = buttonText,
            primaryButtonAction = { },
            testTag = "SectionLockManager-SectionLock"
        )
    }

    private fun createCustomSectionLockDialog(sectionLockResult: SectionLockResult): DialogData {
        return createCustomSectionLockDialog(
            title = sectionLockResult.title,
            message = sectionLockResult.message,
            buttonText = sectionLockResult.buttonText
        )
    }

    /**
     * Used when the result's dialog data is incomplete; the title, text and button text come from
     * string resources instead.
     */
    private fun createDefaultSectionLockDialog(): DialogData {
        return createCustomSectionLockDialog(
            title = resourcesProvider.getString(R.string.DashboardViewModel_LockDefaultTitle),
            message = resourcesProvider.getString(R.string.DashboardViewModel_LockDefaultText),
            buttonText = resourcesProvider.getString(R.string.DashboardViewModel_LockDefaultButtonText)
        )
    }

    /**
     * Returns true if the id was already saved; otherwise it saves the id and returns false.
     * Example: the first call with "a" gives false and the list becomes [a], and a second call
     * gives true.
     */
    override fun isNotifyShownAndIdSaved(value: String): Boolean {
        val savedData = TemporarySavedNotifyIds.data

        if (savedData != null) {
            if (savedData.contains(value)) {
                return true
            }
        }
        TemporarySavedNotifyIds.saveData(value)
        return false
    }

    override fun clearSavedNotifyIds() {
        TemporarySavedNotifyIds.clearData()
    }

    override val finalSectionLockResult: SectionLockResult? get() {
        return SectionLockResultHolder.sectionLockResult
    }

    override val finalSectionLockDialog: DialogData? get() {
        return SectionLockResultHolder.dialog
    }

    object TemporarySavedNotifyIds {

        /**
         * Null means nothing has been saved yet or the list was just cleared; orEmpty in saveData
         * lets the first save start a new list.
         */
        private var notifyIdList: List<String>? = null

        val data: List<String>?
            get() = notifyIdList

        fun saveData(data: String) {
            notifyIdList = (notifyIdList.orEmpty()) + data
        }

        fun clearData() {
            notifyIdList = null
        }

    }

    /**
     * Every instance shares this holder because it is an object, and each createSectionLockDialog
     * call overwrites both fields.
     */
    object SectionLockResultHolder {

        var sectionLockResult: SectionLockResult? = null

        var dialog: DialogData? = null

    }

}
