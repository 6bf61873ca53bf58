/*
 * Preview wrapper that places a navigation bar around sample content inside the app theme,
 * following the layout of a real screen. Orientation is read from the local configuration. In
 * portrait the bar goes into the Scaffold bottom slot; in landscape it sits at the start of a Row
 * beside the content. The bar appears only when the current route reports hasBottomBar. Its
 * navigateTo callback does nothing, so tapping items changes no state. A private preview drives it
 * with routes from PreviewDefaultsRouteMocks.
 */
package com.selrorel.common.ui.previewHelpers

import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

import com.selrorel.common.core.navigation.NavigationBarItemInfo
import com.selrorel.common.core.navigation.NavigationTarget
import com.selrorel.common.ui.components.bar.NavigationBarUi
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun NavBarPreview(
    currentRoute: NavigationTarget,
    navBarItems: List<NavigationBarItemInfo>,
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Only ORIENTATION_LANDSCAPE counts as landscape; any other value, including undefined, takes
    // the portrait layout.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    MeineBigTheme {
        // The transparent container color lets the preview background show through behind the bar
        // and content.
        Scaffold(
            bottomBar = {
                // In portrait mode the navigation bar sits at the bottom
                val isBottomBarVisible = currentRoute.hasBottomBar
                if (isBottomBarVisible && !isLandscape) {
                    NavigationBarUi(
                        isLandscape = isLandscape,
                        currentRoute = currentRoute,
                        navBarItems = navBarItems,
                        navigateTo = {}
                    )
                }

            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // In landscape mode the navigation bar sits beside the content
                val isBottomBarVisible = currentRoute.hasBottomBar
                if (isBottomBarVisible && isLandscape) {
                    NavigationBarUi(
                        isLandscape = isLandscape,
                        currentRoute = currentRoute,
                        navBarItems = navBarItems,
                        navigateTo = {}
                    )
                }
                // The Scaffold padding is applied to the content box only, not to the side bar
                // placed earlier in the Row.
                Box(
                    modifier = Modifier.padding(paddingValues),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }
    }
}

@DefaultPreviews
@Composable
private fun NavigationBarPreview() {
    // The content lambda is empty, so this preview shows the bar alone with the dashboard route
    // selected.
    NavBarPreview(
        currentRoute = PreviewDefaultsRouteMocks.routeDashboard,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems
    ) {

    }
}
