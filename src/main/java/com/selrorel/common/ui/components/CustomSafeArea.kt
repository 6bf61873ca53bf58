/*
 * Wraps content in a full-size column that paints system-bar colors into the inset areas: a
 * status-bar strip on top, navigation-bar-colored strips at the left and right safe-drawing
 * insets, and a navigation-bar-colored strip at the bottom safe-drawing inset. The content sits in
 * a weighted middle area, so it gets whatever space the strips leave. In portrait, when a bottom
 * bar is present, an extra spacer reserves its height between the content and the bottom strip.
 */
package com.selrorel.common.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun CustomSaveArea(
    modifier: Modifier = Modifier,
    hasBottomBar: Boolean = false,
    isInLandscapeMode: Boolean = false,
    content: @Composable () -> Unit
) {
    // Left and right padding are resolved with LayoutDirection.Ltr so they refer to physical
    // screen sides even in right-to-left locales. Because safeDrawing also covers system bars, a
    // side navigation bar in landscape widens these strips as well as any cutout.
    val rightCutOutPadding = WindowInsets
        .safeDrawing
        .asPaddingValues()
        .calculateRightPadding(LayoutDirection.Ltr)
    val leftCutOutPadding = WindowInsets
        .safeDrawing
        .asPaddingValues()
        .calculateLeftPadding(LayoutDirection.Ltr)
    // The top strip uses statusBars rather than safeDrawing, so a top cutout taller than the
    // status bar is not added to its height.
    val topStatusBarPadding = WindowInsets
        .statusBars
        .asPaddingValues()
        .calculateTopPadding()
    val bottomNavBarPadding = WindowInsets
        .safeDrawing
        .asPaddingValues()
        .calculateBottomPadding()

    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // Status bar across the full width (also under a notch on the left & right side).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(topStatusBarPadding)
                .background(MeineBigTheme.colors.systemStatusBar.background)
        )

        // weight(1f) lets this area take the height left over, e.g. 800dp screen minus 24dp top
        // strip minus 48dp bottom strip leaves 728dp.
        Box(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxHeight()
            ) {
                // Navbar color on the left side (under possible cutout).
                Box(
                    modifier = Modifier.fillMaxHeight()
                        .width(leftCutOutPadding)
                        .background(MeineBigTheme.colors.systemNavigationBar.background)
                )

                // Content gets the row width minus both side strips.
                Box(modifier = Modifier.weight(1f)) {
                    content()
                }

                // Navbar color on the right side (under possible cutout).
                Box(
                    modifier = Modifier.fillMaxHeight()
                        .width(rightCutOutPadding)
                        .background(MeineBigTheme.colors.systemNavigationBar.background)
                )
            }
        }

        // Keeps room for the bottom bar in portrait mode.
        if (hasBottomBar && !isInLandscapeMode) {
            // The spacer sits above the bottom inset strip, so the reserved height and the inset
            // add up.
            Spacer(Modifier.height(AppDimensions.bottomNavBarHeight))
        }

        // Navbar color on bottom side (under hint line).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(bottomNavBarPadding)
                .background(MeineBigTheme.colors.systemNavigationBar.background)
        )
    }
}
