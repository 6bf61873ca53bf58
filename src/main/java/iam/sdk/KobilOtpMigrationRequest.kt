/*
 * Serializable request carrying a single otp string.
 */
package iam.sdk

import kotlinx.serialization.Serializable

/**
 * otp is non-null, so it is always encoded.
 */
@Serializable
data class KobilOtpMigrationRequest(
    val otp: String
)
