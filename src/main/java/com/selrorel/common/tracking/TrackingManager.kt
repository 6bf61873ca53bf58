package com.selrorel.common.tracking

interface TrackingManager {

    /**
     * Implementations may write into properties and keep the map, so pass one the caller does not
     * reuse.
     */
    fun trackEvent(name: String, properties: MutableMap<String, String> = mutableMapOf())

    /**
     * Updates the tracking session from the last logged-in user and applies their tracking consent.
     * Buffered events are sent once consent is given, otherwise they are discarded.
     */
    suspend fun updateTrackingSession(userCustomerSegment: String, pairedUsersCount: String)

    fun deleteTrackingSession()

    fun getCurrentPairedUsersCount(): String

    fun getCurrentUserCustomerSegment(): String
}
