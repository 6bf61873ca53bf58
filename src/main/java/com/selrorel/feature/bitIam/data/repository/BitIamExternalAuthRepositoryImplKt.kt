package com.selrorel.feature.bitIam.data.repository

/**
 * Identifier for a disabled device error.
 */
private const val DEVICE_DISABLED_IDENTIFIER = "DEVICE_DISABLED"
