package iam.sdk

import kotlinx.coroutines.delay

/**
 * How long one keep-alive blocks the next: the job launched by keepSsoSessionAlive stays active
 * for this interval, so SSO keep-alives run at most once per interval.
 */
private const val KEEP_ALIVE_INTERVAL_MILLIS = 10_000L

internal suspend fun JobHolder.awaitInterval() = delay(KEEP_ALIVE_INTERVAL_MILLIS)
