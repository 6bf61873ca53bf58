/*
 * Gives each lock action the lowercase string kept in rawValue.
 */
package com.selrorel.common.networking.model.sectionLock

enum class SectionLockAction(val rawValue: String) {
    NOTIFY("notify"),
    CLOSE("close"),
    UPDATE("update")
}
