/*
 * Renders design-time Compose previews of the tertiary button family: ButtonTertiary,
 * ButtonTertiaryLoading and ButtonTertiaryIconOnly, in enabled, disabled, icon, loading and
 * inverse states. Each preview stacks its buttons in a padded Column with 8 dp gaps, so the
 * variants can be compared side by side in the IDE. The small previews wrap the column in a
 * Surface painted with the theme's flat background. The medium previews instead fix the canvas
 * width at 370 dp and pass fullWidth or isFullWidth. All callbacks are empty lambdas and every
 * button shares one test identifier, so nothing here reacts to input.
 */
package com.selrorel.common.ui.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme

@Preview(
    name = "Button Tertiary Small View",
    showBackground = true,
)
@Composable
private fun ButtonTertiarySurfacePreview() {
    Surface {
        // Modifier order matters here: background and fillMaxSize come before padding, so the
        // theme colour covers the whole area including the 16 dp inset, and the padding only
        // pushes the buttons inward.
        Column(
            Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The positional arguments are label, then onClick, matching the named form used in
            // the end-icon previews; the empty lambda makes the click a no-op.
            ButtonTertiary("Button", {}, testIdentifier = "testIdentifier")
            // The only change from the row above is enabled = false, which isolates the disabled
            // styling.
            ButtonTertiary("Disabled", {}, testIdentifier = "testIdentifier", enabled = false)
            // The explicit newline forces a two-line label, showing how the button lays out text
            // taller than one line.
            ButtonTertiary("Hier ist also ein Text\nüber zwei Zeilen", {}, testIdentifier = "testIdentifier")
        }
    }
}

@Preview("Button Tertiary Small View with icon", showBackground = true)
@Composable
private fun ButtonTertiaryIconSurfacePreview() {
    Surface {
        Column(
            Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The same drawable is passed through icon here, while the end-icon previews pass it
            // through iconEnd, so the two placements can be compared.
            ButtonTertiary("Button", {}, icon = R.drawable.big_alert, testIdentifier = "testIdentifier")
            ButtonTertiary("Disabled", {}, icon = R.drawable.big_alert, testIdentifier = "testIdentifier", enabled = false)
            ButtonTertiary("Hier ist also ein Text\nüber zwei Zeilen", {}, icon = R.drawable.big_alert, testIdentifier = "testIdentifier")
        }
    }
}

@Preview("Button Tertiary Small View with icon at end", showBackground = true)
@Composable
private fun ButtonTertiaryIconEndSurfacePreview() {
    Surface {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Named arguments let iconEnd come last; their order does not change the call.
            ButtonTertiary(label = "Button", onClick = {}, testIdentifier = "testIdentifier", iconEnd = R.drawable.big_alert)
            ButtonTertiary(label = "Disabled", onClick = {}, testIdentifier = "testIdentifier", enabled = false, iconEnd = R.drawable.big_alert)
            ButtonTertiary(label = "Hier ist also ein Text\nüber zwei Zeilen", onClick = {}, testIdentifier = "testIdentifier", iconEnd = R.drawable.big_alert)
        }
    }
}

@Preview(
    name = "Button Tertiary Loading Small View",
    showBackground = true,
)
@Composable
private fun ButtonTertiaryLoadingSurfacePreview() {
    Surface {
        Column(
            Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The loading variant gets a no-op lambda as its first argument and no label at all.
            ButtonTertiaryLoading({}, testIdentifier = "testIdentifier")
            ButtonTertiaryLoading({}, enabled = false, testIdentifier = "testIdentifier")
        }
    }
}

@Preview(
    name = "Button Tertiary Icon Only Small View",
    showBackground = true,
)
@Composable
private fun ButtonTertiaryIconOnlySurfacePreview() {
    Surface {
        Column(
            Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This call omits inverse, so the button uses whatever default ButtonTertiaryIconOnly
            // declares for that parameter.
            ButtonTertiaryIconOnly(
                testIdentifier = "testIdentifier",
                onClick = {},
                icon = R.drawable.big_icons_winkel_rechts,
                enabled = true,
            )
            // Sets inverse = false explicitly, so the disabled row does not depend on the
            // parameter's default.
            ButtonTertiaryIconOnly(
                testIdentifier = "testIdentifier",
                onClick = {},
                icon = R.drawable.big_icons_winkel_rechts,
                enabled = false,
                inverse = false,
            )
            // The only change from the first icon-only button is inverse = true, so this row shows
            // the inverse styling in the enabled state.
            ButtonTertiaryIconOnly(
                testIdentifier = "testIdentifier",
                onClick = {},
                icon = R.drawable.big_icons_winkel_rechts,
                enabled = true,
                inverse = true,
            )
        }
    }
}

/**
 * widthDp = 370 fixes the canvas width; after 16 dp of padding on each side, the column has 338 dp
 * for its buttons.
 */
@Preview(
    name = "Button Tertiary Medium View",
    showBackground = true,
    widthDp = 370,
)
@Composable
private fun ButtonTertiaryFullWidthPreview() {
    // Unlike the small previews, no Surface or themed background wraps this column, so the buttons
    // sit on the plain background that showBackground requests.
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // fullWidth = true is the only thing that sets this call apart from the matching call in
        // the small preview.
        ButtonTertiary("Button", {}, fullWidth = true, testIdentifier = "testIdentifier")
        ButtonTertiary("Disabled", {}, fullWidth = true, testIdentifier = "testIdentifier", enabled = false)
        ButtonTertiary("Hier ist also ein Text\nüber zwei Zeilen", {}, fullWidth = true, testIdentifier = "testIdentifier")
    }
}

@Preview(name = "Button Tertiary Medium View with icon", showBackground = true, widthDp = 370)
@Composable
private fun ButtonTertiaryFullWidthIconPreview() {
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ButtonTertiary("Button", {}, fullWidth = true, icon = R.drawable.big_alert, testIdentifier = "testIdentifier")
        ButtonTertiary("Disabled", {}, fullWidth = true, icon = R.drawable.big_alert, testIdentifier = "testIdentifier", enabled = false)
        ButtonTertiary(
            "Hier ist also ein Text\nüber zwei Zeilen", {}, fullWidth = true,
            icon = R.drawable.big_alert, testIdentifier = "testIdentifier"
        )
    }
}

@Preview(name = "Button Tertiary Medium View with icon at end", showBackground = true, widthDp = 370)
@Composable
private fun ButtonTertiaryPaddedIconPreview() {
    // This column has no fillMaxSize, so its height wraps content: three buttons, two 8 dp gaps
    // and 32 dp of vertical padding, rather than the full canvas.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ButtonTertiary(label = "Button", onClick = {}, testIdentifier = "testIdentifier", fullWidth = true, iconEnd = R.drawable.big_alert)
        ButtonTertiary(label = "Disabled", onClick = {}, testIdentifier = "testIdentifier", enabled = false, fullWidth = true, iconEnd = R.drawable.big_alert)
        ButtonTertiary(label = "Hier ist also ein Text\nüber zwei Zeilen", onClick = {}, testIdentifier = "testIdentifier", fullWidth = true, iconEnd = R.drawable.big_alert)
    }
}

@Preview(
    name = "Button Tertiary Loading Medium View",
    showBackground = true,
    widthDp = 370,
)
@Composable
private fun ButtonTertiaryFullWidthLoadingPreview() {
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ButtonTertiaryLoading({}, fullWidth = true, testIdentifier = "testIdentifier")
        // Shows how the disabled state combines with fullWidth for the loading variant.
        ButtonTertiaryLoading({}, fullWidth = true, enabled = false, testIdentifier = "testIdentifier")
    }
}

@Preview(
    name = "Button Tertiary Icon Only Medium View",
    showBackground = true,
    widthDp = 370,
)
@Composable
private fun ButtonTertiaryFullWidthIconOnlyPreview() {
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon-only variant names its width flag isFullWidth, while the other two variants use
        // fullWidth.
        ButtonTertiaryIconOnly(
            testIdentifier = "testIdentifier",
            onClick = {},
            icon = R.drawable.big_icons_winkel_rechts,
            enabled = true,
            isFullWidth = true,
        )
        ButtonTertiaryIconOnly(
            testIdentifier = "testIdentifier",
            onClick = {},
            icon = R.drawable.big_icons_winkel_rechts,
            enabled = false,
            isFullWidth = true,
            inverse = false,
        )
        ButtonTertiaryIconOnly(
            testIdentifier = "testIdentifier",
            onClick = {},
            icon = R.drawable.big_icons_winkel_rechts,
            enabled = true,
            isFullWidth = true,
            inverse = true,
        )
    }
}
