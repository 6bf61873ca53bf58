/*
 * Holds the milliseconds-per-second factor as a Long, so products with an Int are computed in
 * Long.
 */
package com.selrorel.common.core.util.constants

const val SECOND_IN_MILLIS = 1000L
