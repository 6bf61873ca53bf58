/*
 * Forwards font lookups for the ResourcesCompatWrapper interface straight to
 * ResourcesCompat.getFont and passes its nullable result through unchanged.
 */
package com.selrorel.util.wrapper

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject

class ResourcesCompatWrapperImpl @Inject constructor() : ResourcesCompatWrapper {
    override fun getFont(context: Context, @FontRes id: Int): Typeface? =
        ResourcesCompat.getFont(context, id)
}
