package com.selrorel.common.core.util.extensions

import com.selrorel.common.core.util.constants.SECOND_IN_MILLIS

/**
 * Integer division truncates, so 1999 ms gives 1 second. Results past Int.MAX_VALUE wrap.
 */
fun Long.millisToSeconds(): Int = (this / SECOND_IN_MILLIS).toInt()

/**
 * SECOND_IN_MILLIS is a Long, so the product is a Long and large second counts cannot overflow Int.
 */
fun Int.secondsToMillis(): Long = this * SECOND_IN_MILLIS
