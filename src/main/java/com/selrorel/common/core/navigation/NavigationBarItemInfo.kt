/*
 * Describes a navigation bar entry: icon, label and description ids, plus its target.
 */
package com.selrorel.common.core.navigation

interface NavigationBarItemInfo {
    val icon: Int
    val screenName: Int
    val contentDescription: Int?
    val route: NavigationTarget
}
