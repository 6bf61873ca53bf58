/*
 * A serializable holder of one required string, givenDeviceName.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDeviceName(val givenDeviceName: String)
