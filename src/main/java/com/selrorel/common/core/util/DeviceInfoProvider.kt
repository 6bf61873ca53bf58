/*
 * Returns the device model, read from Build.MODEL on every access.
 */
package com.selrorel.common.core.util

import android.os.Build
import javax.inject.Inject

class DeviceInfoProvider @Inject constructor() {
    val model: String get() = Build.MODEL
}
