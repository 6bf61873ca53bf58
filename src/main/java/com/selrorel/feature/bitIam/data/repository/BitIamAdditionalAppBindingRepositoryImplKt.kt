package com.selrorel.feature.bitIam.data.repository

/**
 * Interval in milliseconds between polling attempts.
 */
private const val POLLING_INTERVAL_MILLIS = 2000L
