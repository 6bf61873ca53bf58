package com.selrorel.common.ui.components.tile

import androidx.annotation.DrawableRes

/**
 * contentDescription defaults to text; testTag has no default, so callers must pass it, even as
 * null.
 */
data class TileData(
    val text: String,
    @DrawableRes val icon: Int,
    val contentDescription: String = text,
    val onClick: () -> Unit,
    val testTag: String?,
    val counter: Int = 0,
    val counterContentDescriptionPlural: String = "",
    val counterContentDescriptionSingular: String = "",
    val isExternalLink: Boolean = false,
)
