/*
 * Serializable pairing of a step-up action token string with its jti.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class TX2FAActionTokenContainer(val tx2FaActionToken: String, val jti: String)
