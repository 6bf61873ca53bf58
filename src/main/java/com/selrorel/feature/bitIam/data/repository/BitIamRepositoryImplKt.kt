package com.selrorel.feature.bitIam.data.repository

/**
 * Identifier for a disabled device error.
 */
private const val DEVICE_DISABLED_IDENTIFIER = "DEVICE_DISABLED"

/**
 * The audience used for exchanging tokens.
 */
private const val EXCHANGE_TOKEN_AUDIENCE = "hcv_ogs_ikv_api"
