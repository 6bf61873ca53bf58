/*
 * Declares the section lock dialog as a serializable navigation destination that shows no bottom
 * bar and has no bar icon, and registers it with NavigationRegistry.
 */
package com.selrorel.common.navigation.routes.features

import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import kotlinx.serialization.Serializable

interface NavigationSectionLock : NavigationTarget {

    override val hasBottomBar: Boolean
        get() = false
    override val bottomBarIcon: NavigationTarget?
        get() = null

    @Serializable
    data object SectionLockDialog : NavigationSectionLock

    companion object {
        /**
         * Registers the single destination declared in this interface.
         */
        fun registerSectionLocksRoutes() {
            NavigationRegistry.registerObject(SectionLockDialog)
        }
    }
}
