package com.selrorel.common.ui.components.tile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium

@Composable
private fun TileIcon(icon: Int, iconTint: Color, modifier: Modifier = Modifier) {

    // The null contentDescription makes accessibility services treat the icon as decorative.
    Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = modifier,
            tint = iconTint,
    )
}

@Composable
private fun TileText(
        text: String,
        textAlign: TextAlign,
        isInactive: Boolean,
        modifier: Modifier = Modifier,
        boxModifier: Modifier = Modifier,
) {
    // Inactive tiles draw their label in the secondary content color instead of the primary one.
    val charAmount =
            when {
                isInactive -> MeineBigTheme.colors.card.secondary_content
                else -> MeineBigTheme.colors.card.primary_content
            }

    // boxModifier sizes the area and the text is centered inside it, while modifier applies only
    // to the Text.
    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
        // Overflow is Visible, so long labels are neither clipped nor ellipsized and can draw past
        // the Text bounds.
        Text(
                text = text,
                modifier = modifier,
                color = charAmount,
                fontSize = AppDimensions.regularFontSize,
                textAlign = textAlign,
                lineHeight = 20.sp,
                overflow = TextOverflow.Visible,
                style = hindMedium.labelMedium
        )
    }
}

@Composable
private fun Counter(counter: Int) {
    val circleColor: Color = MeineBigTheme.colors.card.primary_special_content
    // Zero and negative counts are not capped and show as their plain value.
    var text = counter.toString()
    // Counts above nine are shown as "9+"
    if (counter > 9) {
        text = "9+"
    }

    // The Canvas takes the Box size, which follows the Text but is at least 28dp wide. With no
    // radius, drawCircle uses half the smaller side, centered.
    Box(modifier = Modifier.defaultMinSize(minWidth = 28.dp), contentAlignment = Alignment.Center) {
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = {
                drawCircle(
                    color = circleColor,
                )
            }
        )
        Text(
            modifier = Modifier.padding(top=2.dp),
            text = text,
            style = hindMedium.labelMedium.copy(
                color = MeineBigTheme.colors.card.primary_markerText,
                fontSize = 16.sp,
            )
        )
    }
}
