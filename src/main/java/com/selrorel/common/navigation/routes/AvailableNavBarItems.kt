/*
 * Fixed list of the four bottom bar entries; here Bigtionaer comes before Services, unlike their
 * declaration order in NavigationBarItem.
 */
package com.selrorel.common.navigation.routes

import androidx.compose.runtime.Stable
import com.selrorel.common.core.navigation.NavigationBarItemInfo

@Stable
object AvailableNavBarItems {
  val navBarItems: List<NavigationBarItemInfo> = listOf(
    NavigationBarItem.Dashboard,
    NavigationBarItem.Bigtionaer,
    NavigationBarItem.Services,
    NavigationBarItem.Profile,
  )
}
