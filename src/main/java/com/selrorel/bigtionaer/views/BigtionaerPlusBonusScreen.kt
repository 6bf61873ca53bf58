/*
 * Declares a composable screen whose body is empty, so it emits no UI.
 */
package com.selrorel.bigtionaer.views

import androidx.compose.runtime.Composable

@Composable
fun BigtionaerPlusBonusScreen() {
}
