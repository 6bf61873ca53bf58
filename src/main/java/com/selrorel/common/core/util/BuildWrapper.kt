/*
 * Exposes the Android release version and device model as plain strings.
 */
package com.selrorel.common.core.util

interface BuildWrapper {

    val androidVersion: String
    val deviceName: String
}
