/*
 * Enumerates three biometric states: active, inactive and disabled.
 */
package com.selrorel.feature.bitIam.domain.model

enum class BiometricStatus {
    ACTIVE,
    INACTIVE,
    DISABLED,
}
