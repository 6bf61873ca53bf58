package com.selrorel.util

import androidx.annotation.StringRes

/**
 * A simple interface that enables providing string resources to classes that are not considered UI.
 */
interface ResourcesProvider {
    /**
     * Text is resolved for the current configuration, so callers need no Context.
     */
    fun getString(
        @StringRes stringResId: Int,
    ): String
}
