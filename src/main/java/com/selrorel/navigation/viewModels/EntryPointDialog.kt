/*
 * A closed set of dialog variants for the entry point. Three of them carry an isLoading flag that
 * defaults to false, and the section-lock variant also holds the lock result it presents.
 */
package com.selrorel.navigation.viewModels

import com.selrorel.core.sectionLock.EntryPointSectionLockResult

sealed interface EntryPointDialog {

    data class NoInternetAccessDialog(
        val isLoading: Boolean = false,
    ) : EntryPointDialog

    data class CrashSendDialog(
        val isLoading: Boolean = false,
    ) : EntryPointDialog

    /**
     * It has no per-instance data, so it is a single shared object.
     */
    data object CrashSuccessDialog : EntryPointDialog

    data class SectionLockDialog(
        val sectionLockResult: EntryPointSectionLockResult,
        val isLoading: Boolean = false,
    ) : EntryPointDialog

    data class ErrorDialog(
        val message: String,
    ) : EntryPointDialog
}
