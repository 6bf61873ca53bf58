/*
 * Serializable message shown to the user, whose type is read from the messageType JSON key; link
 * and forceOpen may be null.
 */
package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(("com.teltalio.epa.iam.sdk.internal.webservice.model.UserActionMessage"))
public data class UserActionMessage(
    @SerialName(("messageType"))
    val type: String,
    val title: String,
    val message: String,
    val link: String?,
    val forceOpen: Boolean?
)
