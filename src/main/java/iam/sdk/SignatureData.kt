package iam.sdk

import kotlinx.serialization.Serializable

/**
 * The eGK's signature over the challenge, sent as egkData of an [IamStepUpDto]. cert and message
 * are Base64. Property names are the JSON keys.
 */
@Serializable
internal data class SignatureData(
    val alg: String,
    val cert: String,
    val keyId: String,
    val message: String,
)
