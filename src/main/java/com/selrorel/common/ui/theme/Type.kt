/*
 * Builds three Material 3 Typography sets from bundled font resources, one on hind_medium and two
 * on open_sans files. Each set overrides only the styles it names, and every other style keeps the
 * Typography constructor's default.
 */
package com.selrorel.common.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.R

/**
 * bodyMedium sets only the family at weight W400 and leaves fontSize unspecified. The label and
 * title styles use W500 at sizes from 12 sp to 32 sp, so titleSmall at 22 sp is smaller than
 * labelLarge at 24 sp.
 */
val hindMedium = Typography(
    bodyMedium = TextStyle(
        fontFamily = FontFamily(
            Font(R.font.hind_medium, weight = FontWeight.W400, style = FontStyle.Normal),
        ),
    ),
    labelSmall = TextStyle(
        fontSize = 12.sp, fontFamily = FontFamily(
            Font(R.font.hind_medium, weight = FontWeight.W500, style = FontStyle.Normal),
        ),
    ),

    labelMedium = TextStyle(
        fontSize = 16.sp, fontFamily = FontFamily(
            Font(R.font.hind_medium, weight = FontWeight.W500, style = FontStyle.Normal),
        ),
    ),

    labelLarge = TextStyle(
        fontSize = 24.sp, fontFamily = FontFamily(
            Font(R.font.hind_medium, weight = FontWeight.W500, style = FontStyle.Normal),
        ),
    ),
    titleSmall = TextStyle(
        fontSize = 22.sp, fontFamily = FontFamily(
            Font(R.font.hind_medium, weight = FontWeight.W500, style = FontStyle.Normal),
        ),
    ),
    titleMedium = TextStyle(
        fontSize = 26.sp, fontFamily = FontFamily(
            Font(R.font.hind_medium, weight = FontWeight.W500, style = FontStyle.Normal),
        ),
    ),
    titleLarge = TextStyle(
        fontSize = 32.sp, fontFamily = FontFamily(
            Font(R.font.hind_medium, weight = FontWeight.W500, style = FontStyle.Normal),
        ),
    ),
)

/**
 * titleMedium and bodyMedium are both 15 sp from the regular file and differ only in declared
 * weight, W500 against W400.
 */
val bigTextRegular = Typography(
    titleMedium = TextStyle(
        fontSize = 15.sp,
        fontFamily = FontFamily(
            Font(R.font.open_sans_regular, weight = FontWeight.W500, style = FontStyle.Normal),
        ),
    ),
    bodyMedium = TextStyle(
        fontSize = 15.sp,
        fontFamily = FontFamily(
            Font(R.font.open_sans_regular, weight = FontWeight.W400, style = FontStyle.Normal),
        ),
    ),
)

/**
 * Only bodyMedium is overridden, at 15 sp with the bold file declared as W700.
 */
val bigTextBold = Typography(
    bodyMedium = TextStyle(
        fontSize = 15.sp,
        fontFamily = FontFamily(
            Font(R.font.open_sans_bold, weight = FontWeight.W700, style = FontStyle.Normal),
        ),
    ),
)
