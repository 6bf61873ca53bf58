/*
 * Holds one ID token string, made serializable with kotlinx.serialization.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class ApsecOtpRequest(val idToken: String)
