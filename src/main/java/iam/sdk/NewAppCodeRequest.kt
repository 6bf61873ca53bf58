/*
 * A serializable body holding one string, written and read under the serial name pinHmac.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewAppCodeRequest(@SerialName("pinHmac") val newAppCodeHMAC: String)
