/*
 * Renders design-time previews of the inline button composables: ButtonInline with a text label
 * only, with a leading icon and with a trailing icon, plus ButtonInlineLoading and
 * ButtonInlineIconOnly. Every preview is a private composable under @DevicePreviews that stacks
 * its variants in a Column with 16dp padding, 8dp vertical spacing and start alignment, so each
 * button keeps its own width rather than stretching. The first five previews wrap the column in a
 * Surface with the theme's flat background colour, while the last five omit both and set
 * isDisabled = true on every button. All click handlers are empty lambdas and all buttons share
 * one identifier string, so the previews hold no state and need no call order.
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
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * Shows the plain ButtonInline in three cases, with arguments passed positionally as label, click
 * handler, then identifier.
 */
@DevicePreviews
@Composable
private fun PreviewButtonInline() {
    // The Surface and the backgroundFlat_background colour read from MeineBigTheme.colors give the
    // buttons the theme's flat background to sit on.
    Surface {
        // background comes before fillMaxSize and padding, so the colour fills the whole preview
        // and the 16dp inset lies inside the coloured area.
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonInline("Button", {}, "testIdentifier")
            // enabled = false is the only change from the row above, so the two rows compare the
            // enabled and not enabled looks directly.
            ButtonInline("Disabled", {}, "testIdentifier", enabled = false)

            // The embedded newline forces a two-line label, which shows how the button lays out
            // wrapped text.
            ButtonInline("Hier ist also ein Text\nüber zwei Zeilen", {}, "testIdentifier")
        }
    }
}

@DevicePreviews
@Composable
private fun PreviewButtonInlineWithIcon() {
    Surface {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Repeats the same three cases with leadingIcon added, passed as a drawable resource
            // id.
            ButtonInline("Button", {}, "testIdentifier", leadingIcon = R.drawable.big_alert)
            ButtonInline("Disabled", {}, "testIdentifier", enabled = false, leadingIcon = R.drawable.big_alert)

            ButtonInline("Hier ist also ein Text\nüber zwei Zeilen", {}, "testIdentifier", leadingIcon = R.drawable.big_alert)
        }
    }
}

@DevicePreviews
@Composable
private fun PreviewButtonInlineWithTrailingIcon() {
    Surface {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Mirrors the leading-icon preview with trailingIcon, so the two previews show the
            // icon on either side of the same labels.
            ButtonInline("Button", {}, "testIdentifier", trailingIcon = R.drawable.big_alert)
            ButtonInline("Disabled", {}, "testIdentifier", enabled = false, trailingIcon = R.drawable.big_alert)

            ButtonInline("Hier ist also ein Text\nüber zwei Zeilen", {}, "testIdentifier", trailingIcon = R.drawable.big_alert)
        }
    }
}

@DevicePreviews
@Composable
private fun PreviewButtonInlineLoading() {
    Surface {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // ButtonInlineLoading takes no label, and its first positional argument is the click
            // handler.
            ButtonInlineLoading({}, "testIdentifier")
            ButtonInlineLoading({}, "testIdentifier", enabled = false)
        }
    }
}

@DevicePreviews
@Composable
private fun PreviewButtonInlineIconOnly() {
    Surface {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // ButtonInlineIconOnly takes the identifier first, before the handler and the icon,
            // which is the reverse of ButtonInline's order; the three rows cover enabled, not
            // enabled and loading.
            ButtonInlineIconOnly("testIdentifier", {}, R.drawable.big_icons_winkel_rechts, enabled = true)
            ButtonInlineIconOnly("testIdentifier", {}, R.drawable.big_icons_winkel_rechts, enabled = false, isLoading = false)
            ButtonInlineIconOnly("testIdentifier", {}, R.drawable.big_icons_winkel_rechts, enabled = true, isLoading = true)
        }
    }
}

/**
 * Each preview from here on repeats an earlier one with isDisabled = true on every button, so the
 * two flags are varied separately: rows with the default enabled show isDisabled alone, and rows
 * with enabled = false show both flags together.
 */
@DevicePreviews
@Composable
private fun PreviewDisabledButtonInline() {
    // There is no Surface or theme background here, so the buttons render on the preview's own
    // background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonInline(
            "Button",
            {},
            "testIdentifier",
            isDisabled = true,
        )
        ButtonInline(
            "Disabled",
            {},
            "testIdentifier",
            enabled = false,
            isDisabled = true,
        )

        ButtonInline(
            "Hier ist also ein Text\nüber zwei Zeilen",
            {},
            "testIdentifier",
            isDisabled = true,
        )
    }
}

@DevicePreviews
@Composable
private fun PreviewDisabledButtonInlineWithIcon() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Adds leadingIcon to the isDisabled cases, matching the enabled leading-icon preview row
        // for row.
        ButtonInline(
            "Button",
            {},
            "testIdentifier",
            leadingIcon = R.drawable.big_alert,
            isDisabled = true,
        )
        ButtonInline(
            "Disabled",
            {},
            "testIdentifier",
            enabled = false,
            leadingIcon = R.drawable.big_alert,
            isDisabled = true,
        )

        ButtonInline(
            "Hier ist also ein Text\nüber zwei Zeilen",
            {},
            "testIdentifier",
            leadingIcon = R.drawable.big_alert,
            isDisabled = true,
        )
    }
}

@DevicePreviews
@Composable
private fun PreviewDisabledButtonInlineWithTrailingIcon() {
    // This column carries only padding, so it takes the size of its buttons instead of filling the
    // preview.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonInline(
            "Button",
            {},
            "testIdentifier",
            trailingIcon = R.drawable.big_alert,
            isDisabled = true,
        )
        ButtonInline(
            "Disabled",
            {},
            "testIdentifier",
            enabled = false,
            trailingIcon = R.drawable.big_alert,
            isDisabled = true,
        )

        ButtonInline(
            "Hier ist also ein Text\nüber zwei Zeilen",
            {},
            "testIdentifier",
            trailingIcon = R.drawable.big_alert,
            isDisabled = true,
        )
    }
}

@DevicePreviews
@Composable
private fun PreviewDisabledButtonInlineLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The same two loading rows as before, each now also passing isDisabled = true.
        ButtonInlineLoading({}, "testIdentifier", isDisabled = true)
        ButtonInlineLoading({}, "testIdentifier", enabled = false, isDisabled = true)
    }
}

@DevicePreviews
@Composable
private fun PreviewDisabledButtonInlineIconOnly() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Keeps the identifier-first order of ButtonInlineIconOnly and adds isDisabled = true to
        // the enabled, not enabled and loading rows.
        ButtonInlineIconOnly("testIdentifier", {}, R.drawable.big_icons_winkel_rechts, enabled = true, isDisabled = true)
        ButtonInlineIconOnly("testIdentifier", {}, R.drawable.big_icons_winkel_rechts, enabled = false, isLoading = false, isDisabled = true)
        ButtonInlineIconOnly("testIdentifier", {}, R.drawable.big_icons_winkel_rechts, enabled = true, isLoading = true, isDisabled = true)
    }
}
