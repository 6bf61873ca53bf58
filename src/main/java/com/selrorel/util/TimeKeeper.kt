/*
 * Records named start and stop marks on a monotonic clock in one shared map, keyed by name plus
 * ".start" or ".stop", and reports the elapsed milliseconds between them. markStart and markEnd
 * store a mark only the first time for each name and return whether they did. Repeated calls
 * therefore keep the earliest marks until reset or resetAll removes them.
 */
package com.selrorel.util

import kotlin.time.ComparableTimeMark
import kotlin.time.TimeSource

object TimeKeeper {
    private var timeSource: TimeSource.WithComparableMarks = TimeSource.Monotonic
    private val marks = mutableMapOf<String, ComparableTimeMark>()

    fun markStart(name: String): Boolean {
        val isNew = !marks.containsKey("$name.start")
        if (isNew) {
            marks["$name.start"] = timeSource.markNow()
        }
        return isNew
    }

    fun markEnd(name: String): Boolean {
        val isNew = !marks.containsKey("$name.stop")
        if (isNew) {
            marks["$name.stop"] = timeSource.markNow()
        }
        return isNew
    }

    /**
     * Returns 0 when no start was marked. With a start but no stop, it measures from the start to
     * now, so a running timer reports its current duration.
     */
    fun elapsed(name: String): Long {
        val start = marks["$name.start"] ?: return 0
        val end = marks["$name.stop"] ?: return start.elapsedNow().inWholeMilliseconds
        return (end - start).inWholeMilliseconds
    }

    fun reset(name: String) {
        marks.remove("$name.start")
        marks.remove("$name.stop")
    }

    fun resetAll() {
        marks.clear()
    }
}
