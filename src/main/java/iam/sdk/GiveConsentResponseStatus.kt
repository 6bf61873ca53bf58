package iam.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether consent has been successfully given or the request has become obsolete.
 */
@Serializable
@SerialName("com.teltalio.epa.iam.sdk.internal.webservice.model.GiveConsentResponseStatus")
internal enum class GiveConsentResponseStatus {
    /**
     * The constant names are the serialized values, so renaming one changes the wire format.
     */
    SUCCESS, OBSOLETE
}
