/*
 * Signature schemes a SignatureResult may report: RSA or ECDSA with a SHA-2 digest.
 */
package com.teltalio.epa.iam.sdk.model

enum class SignatureResultAlgorithm {
    RSA_SHA256,
    ECDSA_SHA256,
    ECDSA_SHA384,
    ECDSA_SHA512
}
