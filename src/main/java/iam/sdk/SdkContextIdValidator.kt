/*
 * Checks an SDK context id and returns it unchanged, throwing InvalidSdkContextIdException when it
 * is null or is not urn:uuid: followed by 36 lowercase hex digits or hyphens.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.exception.InvalidSdkContextIdException

internal object SdkContextIdValidator {
    @Suppress("RegExpAmbiguousRepetition")
    val idPattern = Regex("[a-zA-Z\\d._-]{1,512}")

    val urnUuidPattern = Regex("^urn:uuid:[0-9a-f-]{36}$")

    fun validateSdkContextId(sdkContextId: String?): String =
        sdkContextId?.takeIf { urnUuidPattern.matches(it) }
            ?: throw InvalidSdkContextIdException("SdkContextId does not match allowed pattern")
}
