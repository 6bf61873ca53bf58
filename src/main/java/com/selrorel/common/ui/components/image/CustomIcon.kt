/*
 * Draws a drawable resource as an icon tinted with the theme's card primary content color.
 */
package com.selrorel.common.ui.components.image

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun CustomIcon(
    @DrawableRes resourceId: Int,
    modifier: Modifier = Modifier
) {
    // The null content description gives the icon no spoken label, and callers have no parameter
    // to add one.
    Icon(
        painter = painterResource(id = resourceId),
        contentDescription = null,
        modifier = modifier,
        tint = MeineBigTheme.colors.card.primary_content
    )
}
