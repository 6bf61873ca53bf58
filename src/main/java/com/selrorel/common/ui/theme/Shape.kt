/*
 * Builds one Material 3 Shapes set: 4 dp rounded small and medium corners, square large corners,
 * shared through getShape.
 */
package com.selrorel.common.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

private val Shape = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp),
)

fun getShape() = Shape
