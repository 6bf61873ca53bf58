/*
 * Sends analytics events through the Piano Analytics SDK and ties them to the logged-in user's
 * session and consent. Events tracked before a user id is known are queued. updateTrackingSession
 * reads the last logged-in user and their consent, then either opts out and drops the queue or
 * opts in and sends it in order. Each sent event gets traffic-type, multi-user and
 * customer-segment properties from the session state, and a repeat of the same screen that differs
 * only in loading time is suppressed.
 */
package com.selrorel.common.tracking

import android.content.Context
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.UserDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import io.piano.analytics.Configuration
import io.piano.analytics.Event
import io.piano.analytics.PianoAnalytics
import javax.inject.Inject

class TrackingManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userDataStore: UserDataStore,
    private val dataStore: AppDataStore,
) : TrackingManager {

    /**
     * Null means there is no session yet, and while it is null trackEvent queues events instead of
     * sending them.
     */
    private var currentUserId: String? = null
    private var currentPairedUsersCount = ""
    private var currentUserCustomerSegment = ""
    private var pianoAnalytics: PianoAnalytics? = null
    /**
     * Holds the properties map as it was sent, including the added user properties, so it can be
     * compared with the next event.
     */
    private var lastEvent: Pair<String, Map<String, String>>? = null
    private var isTestUser = false

    init {
        pianoAnalytics = PianoAnalytics.getInstance(context)
        pianoAnalytics?.configuration =
            Configuration.Builder()
                .withCollectDomain("logs1412.xiti.com")
                .withSite(SITE_IDENTIFIER)
                .withOfflineStorageMode(Configuration.OfflineStorageMode.REQUIRED)
                .build()
    }

    private var bufferedEvents: ArrayDeque<Pair<String, MutableMap<String, String>>> = ArrayDeque()

    override fun trackEvent(name: String, properties: MutableMap<String, String>) {
        if (currentUserId == null) {
            bufferedEvents.add(Pair(name, properties))
            return
        }
        // Adds the keys to the caller's own map, so they are included in the duplicate check
        // below.
        addUserPropertiesToEvent(properties)
        if (!isDuplicateEvent(name, properties)) {
            lastEvent = Pair(name, properties)
            pianoAnalytics?.sendEvent(
                Event(
                    name = name,
                    data = properties.toMap()
                )
            )
        }
    }

    override suspend fun updateTrackingSession(userCustomerSegment: String, pairedUsersCount: String) {
        val userId = dataStore.getLastUserLoggedIn()
        // Consent is checked only when a user id is present.
        val hasTrackingDataSettingsEnabled = !userId.isNullOrEmpty() && userDataStore.hasTrackingConsent()
        currentUserId = userId
        currentPairedUsersCount = pairedUsersCount
        currentUserCustomerSegment = userCustomerSegment
        if (userId.isNullOrEmpty()) {
            isTestUser = false
            return
        }
        // Without consent the SDK is switched to opt-out, deleteUser is called and queued events
        // are discarded instead of sent.
        if (!hasTrackingDataSettingsEnabled) {
            isTestUser = userId in TrackingConstants.filterList
            pianoAnalytics?.privacySetMode("optout")
            pianoAnalytics?.deleteUser()
            bufferedEvents.clear()
            return
        }
        pianoAnalytics?.privacySetMode("optin")
        pianoAnalytics?.setUser(userId)

        isTestUser = userId in TrackingConstants.filterList
        // The queue is emptied from the front so events keep their tracked order. Each event gets
        // the current user properties, and all are sent together in one sendEvents call.
        val events = ArrayDeque<Event>()
        while (bufferedEvents.isNotEmpty()) {
            val pair = bufferedEvents.removeAt(0)
            val eventName = pair.first
            val properties = pair.second
            addUserPropertiesToEvent(properties)
            events.add(
                Event(
                    name = eventName,
                    data = properties.toMap()
                )
            )
        }
        bufferedEvents.clear()
        pianoAnalytics?.sendEvents(events)
    }

    /**
     * Clearing currentUserId makes later trackEvent calls buffer until the next
     * updateTrackingSession.
     */
    override fun deleteTrackingSession() {
        pianoAnalytics?.deleteUser()
        currentUserId = null
        currentPairedUsersCount = ""
        currentUserCustomerSegment = ""
        bufferedEvents.clear()
    }

    override fun getCurrentPairedUsersCount(): String {
        return currentPairedUsersCount
    }

    override fun getCurrentUserCustomerSegment(): String {
        return currentUserCustomerSegment
    }

    private fun addUserPropertiesToEvent(properties: MutableMap<String, String>) {
        if (isTestUser) properties["traffic_type"] = "internal"
        else properties["traffic_type"] = "external"

        properties["multi_user"] = currentPairedUsersCount
        properties["customer_segment"] = currentUserCustomerSegment
    }

    /**
     * Compares the name and all properties except loading_animation_time. Two views of the same
     * screen with loading times "900" and "1200" count as duplicates, so only the first is sent.
     */
    private fun isDuplicateEvent(name: String, properties: MutableMap<String, String>): Boolean {
        val lastEventWithoutLoading =
            lastEvent?.second?.toMutableMap()?.apply { remove("loading_animation_time") }
                ?.let { Pair(lastEvent!!.first, it) }

        val currentPropertiesWithoutLoading = properties.toMutableMap().apply {
            remove("loading_animation_time")
        }

        return lastEventWithoutLoading != null
                && lastEventWithoutLoading.first == name
                && lastEventWithoutLoading.second == currentPropertiesWithoutLoading
    }
}

private const val SITE_IDENTIFIER = 636939
