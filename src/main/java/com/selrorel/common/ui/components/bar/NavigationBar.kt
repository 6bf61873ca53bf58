/*
 * Renders the app's main navigation from one list of items, as a Material 3 bottom bar in portrait
 * or as a navigation rail in landscape. NavigationBar hands its arguments to NavigationBarUi,
 * which picks the layout. Both layouts build one item per entry and mark it selected with
 * isItemSelected. A click sends the item's route back through the navigate callback. IconWithText
 * draws each item's icon and label. Test tags and content descriptions are set at every level, and
 * the OnlyForRelease semantics helpers are applied on each item.
 */
package com.selrorel.common.ui.components.bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorel.common.core.navigation.NavigationBarItemInfo
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.clearAndSetSemanticsOnlyForRelease
import com.selrorel.common.ui.util.extensions.invisibleToUserOnlyForRelease

@Composable
fun NavigationBar(
    isLandscape: Boolean,
    currentRoute: NavigationTarget,
    navigationItems: List<NavigationBarItemInfo>,
    onNavigate: (NavigationTarget) -> Unit,
) {
    // The lambda passes each target to onNavigate unchanged, so both layouts report clicks through
    // the same single callback.
    NavigationBarUi(
        navigateTo = { route -> onNavigate(route) },
        isLandscape = isLandscape,
        currentRoute = currentRoute,
        navBarItems = navigationItems
    )
}

@Composable
fun NavigationBarUi(
    navigateTo: (NavigationTarget) -> Unit,
    isLandscape: Boolean,
    currentRoute: NavigationTarget,
    navBarItems: List<NavigationBarItemInfo>,
) {
    // isLandscape alone decides the layout. Both branches get the same callback, items and current
    // route, so only the container and the item type differ.
    if (isLandscape) {
        NavigationRails(
            checkSectionBeforeNavigation = navigateTo,
            currentRoute = currentRoute,
            navBarItems = navBarItems
        )
    } else {
        BottomNavBar(
            checkSectionBeforeNavigation = navigateTo,
            currentRoute = currentRoute,
            navBarItems = navBarItems
        )
    }
}

@Composable
private fun BottomNavBar(
    checkSectionBeforeNavigation: (NavigationTarget) -> Unit,
    currentRoute: NavigationTarget,
    navBarItems: List<NavigationBarItemInfo>,
) {
    // Only the bottom part of the safe drawing insets is used here, such as the area behind the
    // system navigation bar.
    val safeDrawing = WindowInsets.safeDrawing.asPaddingValues()
    val bottomNavigationPadding = safeDrawing.calculateBottomPadding()
    // The bar grows by the inset, for example a 56dp bar height plus a 24dp inset gives 80dp, so
    // the background reaches under the system area. Consuming the insets afterwards stops the
    // children from applying them a second time.
    val navigationBarModifier = Modifier
        .height(AppDimensions.bottomNavBarHeight + bottomNavigationPadding)
        .background(
            color = MeineBigTheme.colors.navigationBar.background
        )
        .consumeWindowInsets(WindowInsets.safeDrawing)

    // The name is qualified because this file declares its own NavigationBar, which an unqualified
    // call would resolve to. The container is transparent so that the modifier's background, which
    // covers the inset area, is what shows.
    androidx.compose.material3.NavigationBar(
        modifier = navigationBarModifier.semantics(mergeDescendants = false) {
            testTag = handleUniqueTestId("BottomNavBar")
        },
        containerColor = Color.Transparent,
    ) {
        navBarItems.forEach { item ->
            val isItemSelected = isItemSelected(item, currentRoute)
            // The tag embeds the route's string form, so each route gives a distinct tag, and the
            // icon and label tags in IconWithText add their own suffixes to it.
            val testTag = "BottomNavBar-${item.route}-item"
            // When an item has no contentDescription, its screen name resource is read out
            // instead.
            val contentDescription = stringResource(item.contentDescription ?: item.screenName)
            // The indicator has the same colour as the bar background, so the selection pill
            // blends in and the selected item is shown only by the selected content colour.
            val itemColors = NavigationBarItemDefaults.colors(
                selectedIconColor = MeineBigTheme.colors.navigationBar.selected_content,
                selectedTextColor = MeineBigTheme.colors.navigationBar.selected_content,
                indicatorColor = MeineBigTheme.colors.navigationBar.background,
                unselectedIconColor = MeineBigTheme.colors.navigationBar.enabled_content,
                unselectedTextColor = MeineBigTheme.colors.navigationBar.enabled_content,
            )
            // The selected item also gets invisibleToUserOnlyForRelease. The chain ends with
            // clearAndSetSemanticsOnlyForRelease and an empty block, and the bottom padding lifts
            // the icon and label above the inset that the bar's height already includes.
            val modifier = Modifier.semantics(mergeDescendants = false) {
                testTagsAsResourceId = true
                this.testTag = handleUniqueTestId(testTag)
                this.contentDescription = contentDescription
                if (isItemSelected)
                    invisibleToUserOnlyForRelease()
            }
                .padding(top = 1.dp)
                .padding(bottom = bottomNavigationPadding)
                .clearAndSetSemanticsOnlyForRelease {}

            // Clicking an already selected item still calls the callback with its route, because
            // nothing here skips it.
            NavigationBarItem(
                selected = isItemSelected,
                onClick = { checkSectionBeforeNavigation(item.route) },
                icon = { IconWithText(item, testTag) },
                modifier = modifier,
                colors = itemColors
            )
        }
    }
}

@Composable
private fun NavigationRails(
    checkSectionBeforeNavigation: (NavigationTarget) -> Unit,
    currentRoute: NavigationTarget,
    navBarItems: List<NavigationBarItemInfo>
) {
    // The rail does not add inset height as the bottom bar does; it only consumes the safe drawing
    // insets and uses a fixed width.
    NavigationRail(
        modifier = Modifier
            .width(AppDimensions.verticalNavigationBarWidth)
            .consumeWindowInsets(WindowInsets.safeDrawing)
            .background(
                color = MeineBigTheme.colors.navigationBar.background
            )
            .semantics(mergeDescendants = false) {
                testTag = handleUniqueTestId("NavigationRails")
            },
        containerColor = Color.Transparent,
    ) {
        navBarItems.forEach { item ->
            val isItemSelected = isItemSelected(item, currentRoute)
            val testTag = "NavigationRails-${item.route}-item"
            val contentDescription = stringResource(item.contentDescription ?: item.screenName)
            val itemColors = NavigationRailItemDefaults.colors(
                selectedIconColor = MeineBigTheme.colors.navigationBar.selected_content,
                selectedTextColor = MeineBigTheme.colors.navigationBar.selected_content,
                indicatorColor = MeineBigTheme.colors.navigationBar.background,
                unselectedIconColor = MeineBigTheme.colors.navigationBar.enabled_content,
                unselectedTextColor = MeineBigTheme.colors.navigationBar.enabled_content,
            )
            // The rail's content is laid out in a column, so weight(1f) gives every item an equal
            // share of the rail's height.
            val modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = false) {
                    testTagsAsResourceId = true
                    this.testTag = handleUniqueTestId(testTag)
                    this.contentDescription = contentDescription
                    if (isItemSelected)
                        invisibleToUserOnlyForRelease()
                }
                .clearAndSetSemanticsOnlyForRelease {}

            // The rail items use the same colour rules, selection test and click routing as the
            // bottom bar items.
            NavigationRailItem(
                selected = isItemSelected,
                onClick = { checkSectionBeforeNavigation(item.route) },
                icon = { IconWithText(item, testTag) },
                modifier = modifier,
                colors = itemColors,
            )
        }
    }
}

@Composable
private fun IconWithText(
    item: NavigationBarItemInfo,
    testTagValue: String,
) {
    // Reads the current density to get the user's font scale.
    val localDensity = LocalDensity.current
    // Inverse of the system font scale, so the label keeps a fixed size
    val fontScale = localDensity.fontScale.let { if (it != 1f) 1f / it else it }
    val modifier = Modifier
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no description of its own because the enclosing item's semantics carries
        // it.
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .semantics(mergeDescendants = false) {
                    testTag = handleUniqueTestId(testTagValue + "-icon")
                },
        )
        Spacer(Modifier.height(4.dp))
        // The label starts at 12sp and is multiplied by the inverse scale. At a font scale of 1.5
        // it becomes 12 × 0.667 = 8sp, which the system scales back up to the size of 12 at scale
        // 1.
        Text(
            text = stringResource(item.screenName),
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    testTag = handleUniqueTestId(testTagValue + "-text")
                },
            style = hindMedium.labelSmall.copy(fontSize = ((12.sp.value * fontScale).sp)),
            fontFamily = hindMedium.bodyMedium.fontFamily,
        )
    }
}

/**
 * The current route's bottomBarIcon, when it is not null, picks which item counts as selected, so
 * a route can highlight another item's tab. When it is null, the route itself is compared with
 * each item's route.
 */
private fun isItemSelected(currentItem: NavigationBarItemInfo, currentRoute: NavigationTarget) =
    currentItem.route == (currentRoute.bottomBarIcon ?: currentRoute)
