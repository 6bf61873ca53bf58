/*
 * Holds the flags behind the section lock dialog screen state.
 */
package com.selrorel.core.sectionLock.viewModels

data class SectionLockState(
    var showSectionLockDialog: Boolean = false,
    var reloadScreen: Boolean = false
)
