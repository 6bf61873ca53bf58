/*
 * Defines the feature-module navigation targets as serializable singleton objects and registers
 * them with NavigationRegistry. Each object inherits a null bottom-bar icon and a hidden bottom
 * bar, and some override hasBottomBar. registerModulesRoutes passes every object to
 * NavigationRegistry.registerObject.
 */
package com.selrorel.common.navigation.routes.features

import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.navigation.utils.NavigationRegistry
import kotlinx.serialization.Serializable

interface NavigationModules : NavigationTarget {
    /**
     * None of the objects override this, so every module reports a null icon.
     */
    override val bottomBarIcon: NavigationTarget? get() = null
    /**
     * SickNote, EntryPoint, Inbox and BitIamPresentation keep this false; the other seven objects
     * override it to true.
     */
    override val hasBottomBar: Boolean get() = false

    @Serializable
    data object BigtionaerModule : NavigationModules{
        override val hasBottomBar: Boolean get() = true
    }

    @Serializable
    data object SickNoteModule : NavigationModules

    @Serializable
    data object EntryPointModule : NavigationModules

    @Serializable
    data object ProfileModule : NavigationModules{
        override val hasBottomBar: Boolean get() = true
    }

    @Serializable
    data object InboxModule : NavigationModules

    @Serializable
    data object ApplicationsModule : NavigationModules{
        override val hasBottomBar: Boolean get() = true
    }

    @Serializable
    data object WebFormModule : NavigationModules {
        override val hasBottomBar: Boolean get() = true
    }

    @Serializable
    data object SectionLockDialogModule : NavigationModules {
        override val hasBottomBar: Boolean get() = true
    }

    @Serializable
    data object ChangeAppCodeModule : NavigationModules {
        override val hasBottomBar: Boolean get() = true
    }

    @Serializable
    data object BitIamPresentationModule : NavigationModules

    @Serializable
    data object DashboardModule : NavigationModules{
        override val hasBottomBar: Boolean get() = true
    }

    companion object {
        /**
         * Registers all eleven objects, one call each, so an object added above is not registered
         * until it also gets a call here.
         */
        fun registerModulesRoutes() {
            NavigationRegistry.registerObject(BitIamPresentationModule)
            NavigationRegistry.registerObject(DashboardModule)
            NavigationRegistry.registerObject(SectionLockDialogModule)
            NavigationRegistry.registerObject(BigtionaerModule)
            NavigationRegistry.registerObject(SickNoteModule)
            NavigationRegistry.registerObject(EntryPointModule)
            NavigationRegistry.registerObject(ProfileModule)
            NavigationRegistry.registerObject(InboxModule)
            NavigationRegistry.registerObject(ApplicationsModule)
            NavigationRegistry.registerObject(WebFormModule)
            NavigationRegistry.registerObject(ChangeAppCodeModule)
        }
    }
}
