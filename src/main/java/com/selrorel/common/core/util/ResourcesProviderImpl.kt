/*
 * Singleton that resolves string resources through the application Context supplied by Hilt.
 */
package com.selrorel.common.core.util

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourcesProviderImpl @Inject constructor(
    @ApplicationContext
    private val context: Context
) : ResourcesProvider {

    /**
     * Context.getString throws Resources.NotFoundException for an unknown ID.
     */
    override fun getString(@StringRes stringResId: Int): String {
        return context.getString(stringResId)
    }
}
