/*
 * Registers a nested navigation graph for the section lock dialog module. Its start destination,
 * and its only destination, is the dialog route, which shows SectionLockDialogScreen and reads no
 * arguments from the back stack entry.
 */
package com.selrorel.core.sectionLock.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationSectionLock
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.core.sectionLock.views.SectionLockDialogScreen

fun NavGraphBuilder.addSectionLockDialogGraph(navigator: Navigator) {
    navigation<NavigationModules.SectionLockDialogModule>(
        startDestination = NavigationSectionLock.SectionLockDialog
    ) {
        composable<NavigationSectionLock.SectionLockDialog> {
            SectionLockDialogScreen()
        }
    }
}
