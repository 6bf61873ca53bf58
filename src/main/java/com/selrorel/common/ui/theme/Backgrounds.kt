/*
 * Pairs two integer values, full and half, both defaulting to zero.
 */
package com.selrorel.common.ui.theme

data class Backgrounds(
    val full: Int = 0,
    val half: Int = 0
)
