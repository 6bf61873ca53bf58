/*
 * Renders design-time samples of ButtonPrimary and ButtonPrimaryIconOnly for the Compose preview
 * tooling and has no runtime behavior. Each @Preview function is a private one-line entry point
 * that forwards to a private builder, and each builder lays out a Column of three variants:
 * enabled, disabled, and either a two-line label or a loading icon-only button. The first four
 * builders wrap the Column in a Surface with the theme's flat background. The last four pass
 * isFlag = true and use no Surface or background. Every click handler is an empty lambda and every
 * button shares one identifier string, so the samples hold no state.
 */
package com.selrorel.common.ui.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme

@Preview
@Composable
private fun Preview_ButtonPrimary_Surface() = ButtonPrimarySurfacePreview()

@Preview
@Composable
private fun Preview_ButtonPrimaryIcon_Surface() = ButtonPrimaryIconSurfacePreview()

@Preview
@Composable
private fun Preview_ButtonPrimaryIconEnd__Surface() = ButtonPrimaryIconEndSurfacePreview()

@Preview
@Composable
private fun Preview_ButtonPrimaryIcon_only_Surface() = ButtonPrimaryIconOnlySurfacePreview()

@Preview
@Composable
private fun Preview_ButtonPrimary_Flag() = ButtonPrimaryFlagPreview()

@Preview
@Composable
private fun Preview_ButtonPrimaryIcon_Flag() = ButtonPrimaryFlagIconPreview()

@Preview
@Composable
private fun Preview_ButtonPrimaryIconEnd__Flag() = ButtonPrimaryFlagIconEndPreview()

@Preview
@Composable
private fun Preview_ButtonPrimaryIcon_only_Flag() = ButtonPrimaryIconOnlyFlagPreview()

/**
 * Text-only Surface set: a default button, one with enabled = false, and a label containing a
 * newline so the two-line layout is visible.
 */
@Composable
private fun ButtonPrimarySurfacePreview() {
    Surface {
        // Modifier order matters here: background comes before padding, so the color fills the
        // whole area including the 16dp inset. The buttons sit inside the inset with 8dp between
        // each, aligned to the start edge.
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // onClick is named but sits in its own position, so the following positional string
            // binds to the third parameter. Reordering ButtonPrimary's parameters would change
            // which parameter receives it or stop this from compiling.
            ButtonPrimary("Button", onClick = {}, "testIdentifier")
            ButtonPrimary("Disabled", onClick = {}, "testIdentifier", enabled = false)
            ButtonPrimary("Hier ist also ein Text\nüber zwei Zeilen", onClick = {}, "testIdentifier")
        }
    }
}

@Composable
private fun ButtonPrimaryIconSurfacePreview() {
    Surface {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Same three cases with icon set to a drawable resource id.
            ButtonPrimary("Button", onClick = {}, "testIdentifier", icon = R.drawable.big_alert)
            ButtonPrimary("Disabled", onClick = {}, "testIdentifier", enabled = false, icon = R.drawable.big_alert)
            ButtonPrimary("Hier ist also ein Text\nüber zwei Zeilen", onClick = {}, "testIdentifier", icon = R.drawable.big_alert)
        }
    }
}

@Composable
private fun ButtonPrimaryIconEndSurfacePreview() {
    Surface {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Same three cases with iconEnd instead of icon. No sample in this file sets both.
            ButtonPrimary("Button", onClick = {}, "testIdentifier", iconEnd = R.drawable.big_alert)
            ButtonPrimary("Disabled", onClick = {}, "testIdentifier", enabled = false, iconEnd = R.drawable.big_alert)
            ButtonPrimary("Hier ist also ein Text\nüber zwei Zeilen", onClick = {}, "testIdentifier", iconEnd = R.drawable.big_alert)
        }
    }
}

@Composable
private fun ButtonPrimaryIconOnlySurfacePreview() {
    Surface {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // ButtonPrimaryIconOnly takes the identifier first, onClick second and the resource id
            // third, all positionally, unlike ButtonPrimary's label-first order.
            ButtonPrimaryIconOnly(
                "testIdentifier",
                onClick = {},
                R.drawable.big_icons_winkel_rechts,
                enabled = true,
            )
            // The disabled sample passes isLoading = false explicitly, while the first call leaves
            // isLoading at its default.
            ButtonPrimaryIconOnly(
                "testIdentifier",
                onClick = {},
                R.drawable.big_icons_winkel_rechts,
                enabled = false,
                isLoading = false,
            )
            // This is the only loading sample in the Surface sets, and it is shown with enabled =
            // true.
            ButtonPrimaryIconOnly(
                "testIdentifier",
                onClick = {},
                R.drawable.big_icons_winkel_rechts,
                enabled = true,
                isLoading = true,
            )
        }
    }
}

/**
 * Flag sets repeat the Surface sets with isFlag = true but put the Column directly in the preview,
 * without a Surface or themed background.
 */
@Composable
private fun ButtonPrimaryFlagPreview() {
    // Uses the same 16dp padding and 8dp spacing as the Surface sets, so both kinds of set line up
    // when compared.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonPrimary("Button", onClick = {}, "testIdentifier", isFlag = true)
        ButtonPrimary("Disabled", onClick = {}, "testIdentifier", enabled = false, isFlag = true)
        ButtonPrimary("Hier ist also ein Text\nüber zwei Zeilen", onClick = {}, "testIdentifier", isFlag = true)
    }
}

@Composable
private fun ButtonPrimaryFlagIconPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Combines icon with isFlag so both options show together.
        ButtonPrimary("Button", onClick = {}, "testIdentifier", icon = R.drawable.big_alert, isFlag = true)
        ButtonPrimary("Disabled", onClick = {}, "testIdentifier", enabled = false, icon = R.drawable.big_alert, isFlag = true)
        ButtonPrimary(
            "Hier ist also ein Text\nüber zwei Zeilen",
            onClick = {},
            "testIdentifier",
            icon = R.drawable.big_alert,
            isFlag = true,
        )
    }
}

@Composable
private fun ButtonPrimaryFlagIconEndPreview() {
    // Only padding is applied here, without fillMaxSize, so this Column sizes to its buttons
    // rather than to the preview area.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonPrimary("Button", onClick = {}, "testIdentifier", iconEnd = R.drawable.big_alert, isFlag = true)
        ButtonPrimary("Disabled", onClick = {}, "testIdentifier", enabled = false, iconEnd = R.drawable.big_alert, isFlag = true)
        ButtonPrimary(
            "Hier ist also ein Text\nüber zwei Zeilen",
            onClick = {},
            "testIdentifier",
            iconEnd = R.drawable.big_alert,
            isFlag = true,
        )
    }
}

/**
 * Mirrors the icon-only Surface set, adding isFlag = true to each of the three calls.
 */
@Composable
private fun ButtonPrimaryIconOnlyFlagPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonPrimaryIconOnly(
            "testIdentifier",
            onClick = {},
            R.drawable.big_icons_winkel_rechts,
            enabled = true,
            isFlag = true,
        )
        ButtonPrimaryIconOnly(
            "testIdentifier",
            onClick = {},
            R.drawable.big_icons_winkel_rechts,
            enabled = false,
            isFlag = true,
            isLoading = false,
        )
        // Loading flag sample, enabled, matching the loading case in the Surface set.
        ButtonPrimaryIconOnly(
            "testIdentifier",
            onClick = {},
            R.drawable.big_icons_winkel_rechts,
            enabled = true,
            isFlag = true,
            isLoading = true,
        )
    }
}
