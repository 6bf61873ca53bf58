/*
 * Draws a full-width header row with an H6 heading on the left and, when an icon resource is
 * passed, an icon at the right end, both centred vertically. The private previews render the
 * public composable inside the theme and a Surface, with and without the icon.
 */
package com.selrorel.common.ui.components.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.image.CustomIcon
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun ListElementHeader(
    @StringRes titleResourceId: Int,
    modifier: Modifier = Modifier,
    @DrawableRes iconResourceId: Int? = null,
) {
    // SpaceBetween over the full width puts the heading at the start and the icon at the end; with
    // no icon, the lone heading stays at the start.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextHeading(
            type = TextHeadingType.H6,
            text = titleResourceId,
        )
        // A null icon id draws nothing and reserves no space beside the heading.
        if (iconResourceId != null) {
            // Icon scales with the font size of the heading
            val iconSize = with(LocalDensity.current) { 24.sp.toDp() }
            // Padding applied after size shrinks the drawing area inside the box: at font scale 1
            // the box is 24dp and the icon is drawn in the inner 16dp.
            CustomIcon(
                resourceId = iconResourceId,
                modifier = Modifier
                    .size(iconSize)
                    .padding(4.dp),
            )
        }
    }
}

@DefaultPreviews
@Composable
private fun ListElementHeaderPreview() {
    // The theme and Surface give the preview the same colours and text styles the header gets in
    // the app.
    MeineBigTheme {
        Surface {
            ListElementHeader(
                titleResourceId = R.string.common_last_visit,
                iconResourceId = R.drawable.k_feather_refresh_cw,
            )
        }
    }
}

/**
 * Shows the header without an icon, so only the heading fills the row.
 */
@DefaultPreviews
@Composable
private fun ListElementHeaderPreviewWithoutIcon() {
    MeineBigTheme {
        Surface {
            ListElementHeader(
                titleResourceId = R.string.common_last_visit,
            )
        }
    }
}

@Composable
private fun ListElementHeaderPreviewDark() {
    MeineBigTheme {
        Surface {
            ListElementHeader(
                titleResourceId = R.string.common_last_visit,
                iconResourceId = R.drawable.k_feather_refresh_cw,
            )
        }
    }
}
