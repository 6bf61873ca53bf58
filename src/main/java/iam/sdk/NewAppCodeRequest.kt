package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class NewAppCodeRequest(val newAppCodeHMAC: String)
