/*
 * Renders a profile's insurant name and health insurance number as text laid over a fixed card
 * drawable. The image alone sets the card's height, and an overlay matched to that size reads the
 * resulting width and height to place both lines at fractional offsets. Font size and line height
 * are also derived from the card height, and the density override keeps those sp values from
 * growing with the user's font setting. Null profile values show as empty text.
 */
package com.selrorel.feature.profile.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.extensions.bigTestTag
import com.selrorel.feature.profile.domain.model.Profile

/**
 * Draws the insurance card: the card image with the insurant's name and
 * health insurance number laid over it, each sized relative to the card's
 * available width and height.
 */
@Composable
fun InsuranceCard(
    profile: Profile,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // The current density is read before it is overridden, so the provided Density keeps the
        // real pixel density and changes only the font scale.
        val density = LocalDensity.current
        // Font scale is pinned to 1 so the overlaid text keeps fitting the card image
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = density.density,
                fontScale = 1f
            )
        ) {
            // With ContentScale.FillWidth the image height follows the drawable's aspect ratio,
            // and that height becomes the Box height. Passing clip = false draws the rounded
            // shadow without cutting off the image corners.
            Image(
                painter = painterResource(id = R.drawable.big_insurance_card),
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 20.dp,
                        shape = RoundedCornerShape(16.dp),
                        clip = false
                    ),
                contentDescription = null
            )

            // matchParentSize takes the Box's size after the image is measured, so the overlay
            // never enlarges the card, and maxWidth and maxHeight equal the drawn card.
            BoxWithConstraints(
                modifier = Modifier
                    .matchParentSize()
            ) {
                // Because the font scale is 1, sp equals dp here, so the text is 7% of the card
                // height. For example, a 200dp card gives 14.sp text and an 18.sp line height.
                val insuranceValueFontSize = (maxHeight * 0.07f).value.sp
                // The same inset is used on both sides, so a 340dp wide card leaves about 18dp at
                // each edge.
                val start = maxWidth * 0.053f
                // On a 200dp card the name sits 132dp and the number 152dp from the top, which
                // leaves 20dp between them for the 18.sp line.
                val nameTop = maxHeight * 0.66f
                val insuranceNumberTop = maxHeight * 0.76f
                val end = maxWidth * 0.053f

                // The text is kept to one unwrapped line. The test tag uses toString() on the
                // nullable title, so a null name is tagged "null" while the text shows empty.
                Text(
                    text = profile.name.fullInsurantTitle ?: "",
                    color = MeineBigTheme.colors.button.backgroundFlat_primary_label,
                    style = MeineBigTheme.typography.headline6,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(
                            start = start,
                            top = nameTop,
                            end = end
                        )
                        .bigTestTag(
                            identifier = profile.name.fullInsurantTitle.toString(),
                            element = "text"
                        ),
                    fontSize = insuranceValueFontSize,
                    maxLines = 1,
                    lineHeight = (maxHeight * 0.09f).value.sp,
                    softWrap = false
                )

                // This line reuses the name's size, insets and line height, so only its top offset
                // differs.
                Text(
                    text = profile.identifier.healthInsuranceNumber ?: "",
                    color = MeineBigTheme.colors.button.backgroundFlat_primary_label,
                    style = MeineBigTheme.typography.headline6,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(
                            start = start,
                            top = insuranceNumberTop,
                            end = end
                        )
                        .bigTestTag(
                            identifier = profile.identifier.healthInsuranceNumber.toString(),
                            element = "text"
                        ),
                    fontSize = insuranceValueFontSize,
                    lineHeight = (maxHeight * 0.09f).value.sp,
                    maxLines = 1,
                    softWrap = false
                )

            }
        }
    }
}
