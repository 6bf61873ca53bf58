/*
 * Hilt module that fills the shared NavigationRegistry with every feature's routes and hands that
 * registry to the dependency graph. Each feature object's register call runs as a side effect
 * before the return. Consumers therefore receive a registry that already holds all twelve feature
 * registrations.
 */
package com.selrorel.common.navigation.di

import com.selrorel.common.navigation.routes.features.NavigationApplications
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.navigation.routes.features.NavigationBitIamChangeAppCode
import com.selrorel.common.navigation.routes.features.NavigationDashboard
import com.selrorel.common.navigation.routes.features.NavigationEntryPoint
import com.selrorel.common.navigation.routes.features.NavigationInbox
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.navigation.routes.features.NavigationSectionLock
import com.selrorel.common.navigation.routes.features.NavigationSickNote
import com.selrorel.common.navigation.routes.features.NavigationWebForm
import com.selrorel.common.navigation.utils.NavigationRegistry
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

@Module
@InstallIn(SingletonComponent::class)
object NavModuleDI {
    /**
     * Unscoped, so Hilt runs all twelve registrations again on each injection of
     * NavigationRegistry; how repeated registration behaves depends on the feature objects.
     */
    @Provides
    fun registerRoutes(): NavigationRegistry {
        // Features
        NavigationApplications.registerApplicationsRoutes()
        NavigationBigtionaer.registerBigtionaerRoutes()
        NavigationBitIam.registerBitIamRoutes()
        NavigationBitIamChangeAppCode.registerBitIamChangeAppCodeRoutes()
        NavigationDashboard.registerDashboardRoutes()
        NavigationEntryPoint.registerLoginRoutes()
        NavigationModules.registerModulesRoutes()
        NavigationProfile.registerProfileRoutes()
        NavigationInbox.registerInboxRoutes()
        NavigationSectionLock.registerSectionLocksRoutes()
        NavigationSickNote.registerSickNoteRoutes()
        NavigationWebForm.registerWebFormRoutes()

        // NavigationRegistry is an object, so every caller gets the same shared instance rather
        // than a fresh one.
        return NavigationRegistry
    }
}
