package com.selrorel.util.wrapper

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes

/**
 * Wraps [androidx.core.content.res.ResourcesCompat], so font loading can be replaced in tests.
 */
interface ResourcesCompatWrapper {
    fun getFont(context: Context, @FontRes id: Int): Typeface?
}
