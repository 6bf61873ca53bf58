package com.selrorel.common.tracking

/**
 * Constants of the analytics tracking.
 */
object TrackingConstants {
    /**
     * The user ids (the stored lastUserLoggedIn partner-id hashes) whose events are sent as internal
     * traffic ("traffic_type"). None are known here; add the hashes of the internal test accounts.
     */
    val filterList: List<String> = emptyList()
}
