/*
 * Defines a set of text styles and groups them in one BigTypography value. The body styles are 15
 * sp text on 24 sp lines, while the headlines and control styles use a medium-weight font. The
 * top-level styles are built once, and bigTypography reuses them, deriving headline2 through
 * headline6 from headline1 with smaller sizes.
 */
package com.selrorel.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.selrorel.common.ui.R

data class BigTypography(
    val textBodyMedium: TextStyle,
    val textBodyMediumBold: TextStyle,
    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,
    val headline6: TextStyle,
    val controlNavigation: TextStyle,
    val controlButton: TextStyle,
)

val textBodyMedium = TextStyle(
    fontSize = 15.sp,
    fontFamily = FontFamily(
        Font(
            R.font.open_sans_regular, FontWeight.W400, FontStyle.Normal
        )
    ),
    letterSpacing = 0.sp,
    lineHeight = 24.sp
)

/**
 * Same size and spacing as textBodyMedium, differing only in the bold font at weight 700.
 */
val textBodyMediumBold = TextStyle(
    fontSize = 15.sp,
    fontFamily = FontFamily(
        Font(
            R.font.open_sans_bold, FontWeight.W700, FontStyle.Normal
        )
    ),
    letterSpacing = 0.sp,
    lineHeight = 24.sp
)

val headline1 = TextStyle(
    fontSize = 32.sp,
    fontFamily = FontFamily(
        Font(
            R.font.hind_medium, FontWeight.W500, FontStyle.Normal
        )
    ),
    letterSpacing = 0.sp,
    lineHeight = 40.sp
)

/**
 * Line height equals the 12 sp font size, so lines get no extra leading.
 */
val controlNavigation = TextStyle(
    fontSize = 12.sp,
    fontFamily = FontFamily(
        Font(
            R.font.hind_medium, FontWeight.W500, FontStyle.Normal
        )
    ),
    letterSpacing = 0.sp,
    lineHeight = 12.sp,
)

/**
 * No lineHeight is set, so it stays unspecified in this style.
 */
val controlButton = TextStyle(
    fontSize = 16.sp,
    fontFamily = FontFamily(
        Font(
            R.font.hind_medium, FontWeight.W500, FontStyle.Normal
        )
    ),
    letterSpacing = 0.sp,
)

/**
 * copy keeps headline1's font and letter spacing and changes only size and line height; for
 * example, headline4 becomes 22 sp text on 32 sp lines.
 */
val bigTypography = BigTypography(
    textBodyMedium = textBodyMedium,
    textBodyMediumBold = textBodyMediumBold,
    headline1 = headline1,
    headline2 = headline1.copy(
        fontSize = 26.sp,
        lineHeight = 32.sp
    ),
    headline3 = headline1.copy(
        fontSize = 24.sp,
        lineHeight = 32.sp
    ),
    headline4 = headline1.copy(
        fontSize = 22.sp,
        lineHeight = 32.sp
    ),
    headline5 = headline1.copy(
        fontSize = 20.sp,
        lineHeight = 24.sp,
    ),
    headline6 = headline1.copy(
        fontSize = 16.sp,
        lineHeight = 24.sp,
    ),
    controlNavigation = controlNavigation,
    controlButton = controlButton
)
