/*
 * Holds a two-field, zero-padded format string: 5 and 7 give "05:07".
 */
package com.selrorel.common.ui.util

const val COUNTDOWN_TIME_FORMAT = "%02d:%02d"
