/*
 * Serializable holder of an active flag and an optional date-time kept as text.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class ConsentForGematikLoaSubstantialResponse(val active: Boolean, val dateTime: String?)
