package com.selrorel.common.ui.components.tile

import androidx.compose.runtime.Composable
import com.selrorel.common.ui.theme.MeineBigTheme

// Private preview composables that render the tile variants (portrait and landscape, active,
// inactive and counter) inside the app theme.

@Composable
@Suppress("MagicNumber")
private fun BigtionaerTilePreviewPortrait() {
    MeineBigTheme {
        // An empty onClick keeps the preview inert.
        BigtionaerTile(
            onClick = {},
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun BigtionaerTilePreviewLandscape() {
    MeineBigTheme {
        BigtionaerTile(
            onClick = {},
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TilePreviewPortrait() {
    MeineBigTheme {
        Tile(
            title = "Vorname, Nachname",
            onClick = {},
            subtitle = "PLZ Ort",
            secondLineValue = "Secondline Value",
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TileInactivePreviewPortrait() {
    MeineBigTheme {
        // Same content as TilePreviewPortrait except enabled = false, isolating the inactive look.
        Tile(
            title = "Vorname, Nachname",
            onClick = {},
            subtitle = "PLZ Ort",
            secondLineValue = "Secondline Value",
            enabled = false,
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TilePreviewLandscape() {
    MeineBigTheme {
        // Arguments match TilePreviewPortrait, so both render identical tile content.
        Tile(
            title = "Vorname, Nachname",
            onClick = {},
            subtitle = "PLZ Ort",
            secondLineValue = "Secondline Value",
        )
    }
}

/**
 * The MagicNumber suppression covers the literal counter value 200 passed below.
 */
@Composable
@Suppress("MagicNumber")
private fun TileCounterPreviewPortrait() {
    MeineBigTheme {
        Tile(
            title = "Counter",
            onClick = {},
            counter = 200,
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TileCounterInactivePreviewPortrait() {
    MeineBigTheme {
        // Only enabled = false differs from TileCounterPreviewPortrait, so the two show the same
        // counter in its active and inactive states.
        Tile(
            title = "Counter",
            onClick = {},
            counter = 200,
            enabled = false,
        )
    }
}

@Composable
@Suppress("MagicNumber")
private fun TileCounterPreviewLandscape() {
    MeineBigTheme {
        Tile(
            title = "Counter",
            onClick = {},
            counter = 200,
        )
    }
}
