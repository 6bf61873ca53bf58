/*
 * Holds ready-made composable lambdas that lay out sample sets of secondary buttons: plain,
 * leading-icon, trailing-icon, loading and icon-only, each in a normal and an inverted variant.
 * Each surface lambda wraps its column lambda in a Material3 Surface, and each column stacks the
 * sample buttons vertically with the same padding and spacing. The normal columns paint the
 * theme's flat background themselves; the inverted columns paint none and take whatever background
 * the caller draws. Every click handler is an empty lambda, so tapping a sample changes nothing.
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
 * Its members are plain properties holding composable lambdas, so a caller invokes one inside a
 * composition, as the surface lambdas do with their columns.
 */
object ComposableSingletonsButtonSecondary {
    /**
     * The Surface supplies a container behind the column and its content; the column still draws
     * its own themed background on top.
     */
    val surfaceSecondaryButtons = @Composable {
        Surface {
            secondaryButtonsColumn()
        }
    }

    /**
     * Modifier order matters here: background and fillMaxSize come before padding, so the colour
     * fills the whole area while only the buttons are inset by 16dp.
     */
    val secondaryButtonsColumn = @Composable {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The label and the click lambda are passed by position, so ButtonSecondary's first
            // two parameters take the text and the click handler, in that order.
            ButtonSecondary(
                "Button",
                {
                },
                testIdentifier = "testIdentifier",
            )
            // Only enabled differs from the first sample, so the two render side by side for
            // comparing the enabled and disabled states.
            ButtonSecondary(
                "Disabled",
                {
                },
                testIdentifier = "testIdentifier",
                enabled = false,
            )
            // The embedded line break forces a two-line label, which shows how the button grows
            // when its text wraps.
            ButtonSecondary(
                "Hier ist also ein Text\nüber zwei Zeilen",
                {
                },
                testIdentifier = "testIdentifier",
            )
        }
    }

    /**
     * The same surface wrapper pattern, here for the column whose buttons pass iconResource.
     */
    val surfaceSecondaryIconButtons = @Composable {
        Surface {
            secondaryIconButtonsColumn()
        }
    }

    /**
     * Same layout as secondaryButtonsColumn: spacedBy(8.dp) puts 8dp between neighbours, so three
     * buttons get two gaps, 16dp in all, plus 16dp padding on every side.
     */
    val secondaryIconButtonsColumn = @Composable {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The same three states as the plain column, each with the same drawable passed as
            // iconResource.
            ButtonSecondary(
                "Button",
                {
                },
                testIdentifier = "testIdentifier",
                iconResource = R.drawable.big_alert,
            )
            ButtonSecondary(
                "Disabled",
                {
                },
                testIdentifier = "testIdentifier",
                iconResource = R.drawable.big_alert,
                enabled = false,
            )
            ButtonSecondary(
                "Hier ist also ein Text\nüber zwei Zeilen",
                {
                },
                testIdentifier = "testIdentifier",
                iconResource = R.drawable.big_alert,
            )
        }
    }

    /**
     * The surface wrapper for the column whose buttons pass trailingIconResource instead of
     * iconResource.
     */
    val surfaceSecondaryButtonsWithIcon = @Composable {
        Surface {
            secondaryButtonsWithIconColumn()
        }
    }

    /**
     * The layout matches the other themed columns; the buttons differ only in passing
     * trailingIconResource.
     */
    val secondaryButtonsWithIconColumn = @Composable {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Here the icon goes through trailingIconResource, unlike the column above, which uses
            // iconResource.
            ButtonSecondary(
                "Button",
                {
                },
                trailingIconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
            )
            ButtonSecondary(
                "Disabled",
                {
                },
                trailingIconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
                enabled = false,
            )
            ButtonSecondary(
                "Hier ist also ein Text\nüber zwei Zeilen",
                {
                },
                trailingIconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
            )
        }
    }

    /**
     * The surface wrapper for the loading-button column.
     */
    val surfaceSecondaryLoading = @Composable {
        Surface {
            secondaryLoadingColumn()
        }
    }

    /**
     * This column holds two samples, enabled and disabled, because ButtonSecondaryLoading is
     * called without a label.
     */
    val secondaryLoadingColumn = @Composable {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the click lambda is passed by position, so it is ButtonSecondaryLoading's first
            // parameter.
            ButtonSecondaryLoading(
                {
                },
                testIdentifier = "testIdentifier",
            )
            // Disabled variant of the loading sample, for comparison with the one above.
            ButtonSecondaryLoading(
                {
                },
                testIdentifier = "testIdentifier",
                enabled = false,
            )
        }
    }

    /**
     * The surface wrapper for the icon-only column.
     */
    val surfaceSecondaryIconOnly = @Composable {
        Surface {
            secondaryIconOnlyColumn()
        }
    }

    /**
     * Three icon-only samples: enabled, disabled, and enabled while loading.
     */
    val secondaryIconOnlyColumn = @Composable {
        Column(
            modifier = Modifier
                .background(MeineBigTheme.colors.backgroundFlat_background)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // testIdentifier is named yet placed before the positional lambda, which Kotlin allows
            // only when a named argument sits in its own position, so testIdentifier must be
            // ButtonSecondaryIconOnly's first parameter and the click lambda its second. Here
            // loading is left at its default.
            ButtonSecondaryIconOnly(
                testIdentifier = "testIdentifier",
                {
                },
                iconResource = R.drawable.big_icons_winkel_rechts,
                enabled = true,
            )
            // loading is set explicitly to false, which also covers the case where the default for
            // loading differs.
            ButtonSecondaryIconOnly(
                testIdentifier = "testIdentifier",
                {
                },
                iconResource = R.drawable.big_icons_winkel_rechts,
                enabled = false,
                loading = false,
            )
            // enabled stays true while loading is true, so only the loading flag differs from the
            // first sample.
            ButtonSecondaryIconOnly(
                testIdentifier = "testIdentifier",
                {
                },
                iconResource = R.drawable.big_icons_winkel_rechts,
                enabled = true,
                loading = true,
            )
        }
    }

    /**
     * The inverted columns have no Surface wrapper and no background modifier, so the button
     * colours are seen against whatever the caller draws behind them.
     */
    val secondaryEnabledColumn = @Composable {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // inverted = true is the only difference from the matching sample in
            // secondaryButtonsColumn.
            ButtonSecondary(
                "Button",
                {
                },
                testIdentifier = "testIdentifier",
                inverted = true,
            )
            ButtonSecondary(
                "Disabled",
                {
                },
                testIdentifier = "testIdentifier",
                enabled = false,
                inverted = true,
            )
            ButtonSecondary(
                "Hier ist also ein Text\nüber zwei Zeilen",
                {
                },
                testIdentifier = "testIdentifier",
                inverted = true,
            )
        }
    }

    /**
     * The inverted counterpart of secondaryIconButtonsColumn, with the same drawable passed as
     * iconResource.
     */
    val secondaryEnabledWithIconColumn = @Composable {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonSecondary(
                "Button",
                {
                },
                iconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
                inverted = true,
            )
            ButtonSecondary(
                "Disabled",
                {
                },
                iconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
                enabled = false,
                inverted = true,
            )
            ButtonSecondary(
                "Hier ist also ein Text\nüber zwei Zeilen",
                {
                },
                iconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
                inverted = true,
            )
        }
    }

    /**
     * Unlike the other columns, this one has no fillMaxSize, so it wraps its buttons plus 16dp
     * padding instead of filling the space it is given. Its buttons are the inverted trailing-icon
     * samples.
     */
    val secondaryPaddedColumn = @Composable {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonSecondary(
                "Button",
                {
                },
                trailingIconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
                inverted = true,
            )
            ButtonSecondary(
                "Disabled",
                {
                },
                trailingIconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
                enabled = false,
                inverted = true,
            )
            ButtonSecondary(
                "Hier ist also ein Text\nüber zwei Zeilen",
                {
                },
                trailingIconResource = R.drawable.big_alert,
                testIdentifier = "testIdentifier",
                inverted = true,
            )
        }
    }

    /**
     * The inverted counterpart of secondaryLoadingColumn, with one enabled and one disabled
     * sample.
     */
    val secondaryEnabledLoadingColumn = @Composable {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonSecondaryLoading(
                {
                },
                testIdentifier = "testIdentifier",
                inverted = true,
            )
            ButtonSecondaryLoading(
                {
                },
                testIdentifier = "testIdentifier",
                enabled = false,
                inverted = true,
            )
        }
    }

    /**
     * The inverted counterpart of secondaryIconOnlyColumn; the arguments follow the same order
     * rule, with the named testIdentifier first.
     */
    val secondaryEnabledIconOnlyColumn = @Composable {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // loading is left at its default here, as in the normal icon-only column.
            ButtonSecondaryIconOnly(
                testIdentifier = "testIdentifier",
                {
                },
                iconResource = R.drawable.big_icons_winkel_rechts,
                enabled = true,
                inverted = true,
            )
            ButtonSecondaryIconOnly(
                testIdentifier = "testIdentifier",
                {
                },
                iconResource = R.drawable.big_icons_winkel_rechts,
                enabled = false,
                inverted = true,
                loading = false,
            )
            // Enabled and loading together, so this sample shows the loading look on the inverted
            // style.
            ButtonSecondaryIconOnly(
                testIdentifier = "testIdentifier",
                {
                },
                iconResource = R.drawable.big_icons_winkel_rechts,
                enabled = true,
                inverted = true,
                loading = true,
            )
        }
    }
}
