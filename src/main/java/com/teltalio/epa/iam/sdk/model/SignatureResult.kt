/*
 * Bundles a certificate, the signed bytes and the algorithm, comparing byte arrays by content
 * rather than identity.
 */
package com.teltalio.epa.iam.sdk.model

data class SignatureResult(
    val certificate: ByteArray,
    val signedData: ByteArray,
    val signatureResultAlgorithm: SignatureResultAlgorithm
) {
    /**
     * Data-class equality would compare ByteArray by reference; contentEquals makes results with
     * identical bytes equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignatureResult

        if (!certificate.contentEquals(other.certificate)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (signatureResultAlgorithm != other.signatureResultAlgorithm) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the content hashes with factor 31 so hashing agrees with equals.
        var result = certificate.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + signatureResultAlgorithm.hashCode()
        return result
    }
}
