// Stand-in for the Piano Analytics SDK's event: a name and its properties.
package io.piano.analytics

class Event(val name: String, val data: Map<String, Any>)
