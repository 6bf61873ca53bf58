// Stand-in for the Piano Analytics SDK (io.piano.android:analytics, not served by Maven Central):
// only the members the app calls. It keeps the privacy mode and the user, and records each event it
// is sent, while opted in, in the log under the tag "PianoAnalytics" instead of sending it to the
// collect domain.
package io.piano.analytics

import android.content.Context
import android.util.Log

class PianoAnalytics private constructor() {
    var configuration: Configuration? = null
    private var privacyMode = "optin"
    private var user: String? = null

    fun privacySetMode(mode: String) {
        privacyMode = mode
    }

    fun setUser(id: String) {
        user = id
    }

    fun deleteUser() {
        user = null
    }

    fun sendEvent(event: Event) = sendEvents(listOf(event))

    fun sendEvents(events: Collection<Event>) {
        if (privacyMode == "optout") return
        events.forEach { event ->
            Log.i(TAG, "site=${configuration?.site} user=$user event=${event.name} data=${event.data}")
        }
    }

    companion object {
        private const val TAG = "PianoAnalytics"
        private var instance: PianoAnalytics? = null

        @Synchronized
        fun getInstance(context: Context): PianoAnalytics =
            instance ?: PianoAnalytics().also { instance = it }
    }
}
