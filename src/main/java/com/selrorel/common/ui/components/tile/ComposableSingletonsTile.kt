/*
 * Top-level composable lambdas that each render one tile with fixed arguments and a no-op click
 * handler, so invoking one needs only a composition with the app's string and drawable resources
 * available. Each Tile lambda resolves its title through stringResource when composed, so the text
 * follows the current locale. Within the PZR and inbox groups, the lambdas differ only in the
 * highlighted flag. Each Second variant passes exactly the same arguments as its plain
 * counterpart.
 */
package com.selrorel.common.ui.components.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.selrorel.common.ui.R

/**
 * Passes a null subtitle, so BigtionaerTile is shown without one; the Second variant below is
 * identical.
 */
val bigtionaerTilePreview: @Composable () -> Unit = @Composable {
    BigtionaerTile(onClick = {}, subtitle = null)
}

val bigtionaerTileSecondPreview: @Composable () -> Unit = @Composable {
    BigtionaerTile(onClick = {}, subtitle = null)
}

val pzrTilePreview: @Composable () -> Unit = @Composable {
    Tile(
        title = stringResource(R.string.Dashboard_Tiles_PZR_Title),
        onClick = {},
        iconId = R.drawable.big_light_professionelle_zahnreinigung,
        content = "TestTile",
        highlighted = false,
        defaultVisibility = TileRowMode.IN_LANDSCAPE,
        badgeCount = 0
    )
}

/**
 * Differs from pzrTilePreview only in highlighted = true.
 */
val pzrTileHighlightedPreview: @Composable () -> Unit = @Composable {
    Tile(
        title = stringResource(R.string.Dashboard_Tiles_PZR_Title),
        onClick = {},
        iconId = R.drawable.big_light_professionelle_zahnreinigung,
        content = "TestTile",
        highlighted = true,
        defaultVisibility = TileRowMode.IN_LANDSCAPE,
        badgeCount = 0
    )
}

val pzrTileSecondPreview: @Composable () -> Unit = @Composable {
    Tile(
        title = stringResource(R.string.Dashboard_Tiles_PZR_Title),
        onClick = {},
        iconId = R.drawable.big_light_professionelle_zahnreinigung,
        content = "TestTile",
        highlighted = false,
        defaultVisibility = TileRowMode.IN_LANDSCAPE,
        badgeCount = 0
    )
}

/**
 * The inbox tiles pass badgeCount 1 while the PZR tiles pass 0, so these show the tile with a
 * nonzero badge count.
 */
val inboxTilePreview: @Composable () -> Unit = @Composable {
    Tile(
        title = stringResource(R.string.Dashboard_Tiles_Inbox_Title),
        onClick = {},
        iconId = R.drawable.big_light_briefumschlag,
        content = "TestTile",
        highlighted = false,
        defaultVisibility = TileRowMode.IN_LANDSCAPE,
        badgeCount = 1
    )
}

/**
 * Differs from inboxTilePreview only in highlighted = true, combining the highlighted state with a
 * badge count of 1.
 */
val inboxTileHighlightedPreview: @Composable () -> Unit = @Composable {
    Tile(
        title = stringResource(R.string.Dashboard_Tiles_Inbox_Title),
        onClick = {},
        iconId = R.drawable.big_light_briefumschlag,
        content = "TestTile",
        highlighted = true,
        defaultVisibility = TileRowMode.IN_LANDSCAPE,
        badgeCount = 1
    )
}

val inboxTileSecondPreview: @Composable () -> Unit = @Composable {
    Tile(
        title = stringResource(R.string.Dashboard_Tiles_Inbox_Title),
        onClick = {},
        iconId = R.drawable.big_light_briefumschlag,
        content = "TestTile",
        highlighted = false,
        defaultVisibility = TileRowMode.IN_LANDSCAPE,
        badgeCount = 1
    )
}
