/*
 * Reads both values from android.os.Build on every access, without caching.
 */
package com.selrorel.common.core.util

import android.os.Build
import javax.inject.Inject

class BuildWrapperImpl @Inject constructor() : BuildWrapper {

    override val androidVersion: String
        get() = Build.VERSION.RELEASE
    override val deviceName: String
        get() = Build.MODEL
}
