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
 * Reference tile with a no-op click and fixed "Test" content; the only variant that also sets
 * landscapeMode = true alongside IN_LANDSCAPE.
 */
val referenceTileInLandscape: @Composable () -> Unit = @Composable {
    Tile(
        title = stringResource(referenceStringRes),
        onClick = {},
        iconId = R.drawable.big_light_vorgaenge,
        content = "Test",
        defaultVisibility = TileRowMode.IN_LANDSCAPE,
        landscapeMode = true
    )
}

/**
 * NEVER counterpart of referenceTileInLandscape; landscapeMode is left unset.
 */
val referenceTileNeverInRow: @Composable () -> Unit = @Composable {
    Tile(
        title = stringResource(referenceStringRes),
        onClick = {},
        iconId = R.drawable.big_light_vorgaenge,
        content = "Test",
        defaultVisibility = TileRowMode.NEVER
    )
}
