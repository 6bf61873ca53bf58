/*
 * Serializable authorization-code reply; codeSigd may be absent and then defaults to null.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthCodeResponse(
    val code: String,
    val state: String,
    val redirectUri: String,
    val codeSigd: String? = null,
)
