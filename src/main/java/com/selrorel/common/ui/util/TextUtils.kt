/*
 * Joins two optional strings with " - ". If only one is present it is returned alone, and if both
 * are absent the result is null.
 */
package com.selrorel.common.ui.util

fun joinStringsWithDash(
    first: String?,
    second: String?,
): String? =
    when {
        first == null && second == null -> null
        first == null && second != null -> second
        first != null && second == null -> first
        else -> "$first - $second"
    }
