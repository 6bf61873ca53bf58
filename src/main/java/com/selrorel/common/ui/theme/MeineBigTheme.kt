package com.selrorel.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Holds no values itself; every getter reads the theme provided higher in the composition.
 */
object MeineBigTheme {

    /**
     * Returns the colors corresponding to the currently active theme.
     * The colors can be accessed statically e.g. via [MeineBigTheme.colors]
     */
    val colors: CustomColors
        /**
         * Callable only inside composition, and returns the nearest provided colors; read-only
         * because it only reads the CompositionLocal.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalCustomColors.current

    /**
     * Returns the backgrounds corresponding to the currently active theme.
     * The backgrounds can be accessed statically e.g. via [MeineBigTheme.backgrounds]
     */
    val backgrounds: Backgrounds
        @Composable
        @ReadOnlyComposable
        get() = LocalCustomBackgrounds.current

    /**
     * Returns the typography style corresponding to the currently active theme.
     * The typography can be accessed statically e.g. via [MeineBigTheme.typography]
     */
    val typography: BigTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalCustomTypography.current
}
