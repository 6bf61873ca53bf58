/*
 * Looks up string resources by ID without callers holding a Context.
 */
package com.selrorel.common.core.util

import androidx.annotation.StringRes

interface ResourcesProvider {

    fun getString(@StringRes stringResId: Int): String
}
