/*
 * Three fixed biometry states; no value carries extra data.
 */
package com.selrorel.feature.bitIam.api.model

enum class BiometricStatus {
    ACTIVE,
    INACTIVE,
    DISABLED
}
