/*
 * Implements ResourcesProvider as a Hilt singleton that resolves string resource ids through the
 * application context. This lets classes outside the UI get strings without holding a Context of
 * their own.
 */
package com.selrorel.util

import android.content.Context
import androidx.annotation.StringRes

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourcesProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : ResourcesProvider {
    override fun getString(
        @StringRes stringResId: Int,
    ): String = context.getString(stringResId)
}
