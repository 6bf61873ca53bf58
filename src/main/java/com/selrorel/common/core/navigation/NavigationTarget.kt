/*
 * A navigation destination stating whether it shows a bottom bar, plus an optional bottomBarIcon
 * target.
 */
package com.selrorel.common.core.navigation

interface NavigationTarget {
    val hasBottomBar: Boolean
    val bottomBarIcon: NavigationTarget?
}
