package com.selrorel.common.ui.components.tile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R

// Zero-height grid item used as a spacer.
val spacerItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(0.dp))
}

/**
 * Identical to spacerItem, kept as its own value.
 */
val secondSpacerItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(0.dp))
}

/**
 * Reference tile with a no-op click and the fixed test tag "Test", laid out IN_LANDSCAPE.
 */
val referenceTileInLandscape: @Composable () -> Unit = @Composable {
    Tile(
        text = stringResource(referenceStringRes),
        onClick = {},
        icon = R.drawable.big_light_vorgaenge,
        testTag = "Test",
        isDisplayedAsRow = TileRowMode.IN_LANDSCAPE,
    )
}

/**
 * NEVER counterpart of referenceTileInLandscape.
 */
val referenceTileNeverInRow: @Composable () -> Unit = @Composable {
    Tile(
        text = stringResource(referenceStringRes),
        onClick = {},
        icon = R.drawable.big_light_vorgaenge,
        testTag = "Test",
        isDisplayedAsRow = TileRowMode.NEVER
    )
}
