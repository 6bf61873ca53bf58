package com.selrorel

/**
 * Android API level 31, which corresponds to Android 12.
 */
private const val SDK_31 = 31
