package com.selrorel.common.ui.components.tile

import androidx.annotation.DrawableRes

/**
 * description defaults to title; testTag has no default, so callers must pass it, even as null.
 */
data class TileData(
    val title: String,
    @DrawableRes val drawableId: Int,
    val description: String = title,
    val onClick: () -> Unit,
    val testTag: String?,
    val notificationCount: Int = 0,
    val notificationContentDescriptionPlural: String = "",
    val notificationContentDescriptionSingular: String = "",
    val isExternalLink: Boolean = false,
)
