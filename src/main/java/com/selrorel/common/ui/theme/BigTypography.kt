package com.selrorel.common.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * No field has a default, so every instance must supply all ten styles.
 */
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
