/*
 * Defines the module's single error type, which pairs a message and status code with an optional
 * payload, and extension helpers that build it from exceptions or status codes.
 */
package com.selrorel.feature.bitIam.domain.model.error


sealed interface BitIamError {
    data class BitIamModuleError(
        val bitIamErrorData: BitIamErrorData,
        val payload: BitIamErrorPayload? = null,
    ) : BitIamError {
        override fun toString(): String =
            "BitIamModule(error=${bitIamErrorData.message}, statusCode=${bitIamErrorData.statusCode})"
    }
}

/**
 * The message joins this exception's message and its cause's message, so a null in either place
 * shows up as the literal text "null".
 */
fun Exception.toBitIamModuleError(
    statusCode: BitIamErrorStatusCode,
    payload: BitIamErrorPayload? = null,
) = BitIamError.BitIamModuleError(BitIamErrorData("$message, ${cause?.message}", statusCode.statusCode), payload)

fun BitIamErrorStatusCode.toModuleError(
    message: String,
    payload: BitIamErrorPayload? = null,
) = BitIamError.BitIamModuleError(BitIamErrorData(message, this.statusCode), payload)

fun toModuleError(errorCode: BitIamErrorStatusCode, message: String) = errorCode.toModuleError(message)
