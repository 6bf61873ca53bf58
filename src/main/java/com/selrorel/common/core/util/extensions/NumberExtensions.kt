package com.selrorel.common.core.util.extensions

/**
 * Integer division truncates, so 1999 ms gives 1 second. Results past Int.MAX_VALUE wrap.
 */
fun Long.millisToSeconds(): Int = (this / 1000).toInt()

/**
 * The 1000L operand widens to Long, so large second counts cannot overflow Int.
 */
fun Int.secondsToMillis(): Long = this * 1000L
