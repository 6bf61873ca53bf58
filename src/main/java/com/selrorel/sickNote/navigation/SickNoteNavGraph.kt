/*
 * Adds the sick note feature as a nested navigation graph under the module route, opening on the
 * list screen with a details screen beside it. The details route carries the note only as a JSON
 * string, so callers must serialize a SickNote with Gson. This destination turns that string back
 * into an object before showing the screen.
 */
package com.selrorel.sickNote.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.navigation.toRoute
import androidx.navigation.compose.composable
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.navigation.routes.features.NavigationSickNote
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.sickNote.views.SickNoteDetailsScreen
import com.selrorel.sickNote.views.SickNoteScreen
import com.google.gson.Gson

fun NavGraphBuilder.addSickNoteNavGraph(navigator: Navigator) {
    // The sick note list is the graph's start destination.
    navigation<NavigationModules.SickNoteModule>(
        startDestination = NavigationSickNote.SickNote,
    ) {
        composable<NavigationSickNote.SickNote> {
            SickNoteScreen()
        }
        composable<NavigationSickNote.SickNoteDetails> { backStackEntry ->
            val details = backStackEntry.toRoute<NavigationSickNote.SickNoteDetails>()
            // Gson builds a new SickNote from the route string each time this block runs; its
            // fields must match the JSON that callers produced.
            val sickNote = Gson().fromJson<SickNote>(details.sickNoteSerialized, SickNote::class.java)
            SickNoteDetailsScreen(sickNote)
        }
    }
}
