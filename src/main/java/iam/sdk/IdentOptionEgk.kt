/*
 * Serializable pair of flags, the second keyed possible-for-user, under a fixed serial descriptor
 * name.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.IdentOptionEgk")
data class IdentOptionEgk(
    val allowed: Boolean,
    @SerialName("possible-for-user") val possibleForUser: Boolean
)
