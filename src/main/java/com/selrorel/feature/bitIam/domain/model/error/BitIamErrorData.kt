/*
 * Pairs an error message with a numeric status code; the extension wraps it without a payload.
 */
package com.selrorel.feature.bitIam.domain.model.error

data class BitIamErrorData(val message: String, val statusCode: Int)

fun BitIamErrorData.toBitIamModuleError() = BitIamError.BitIamModuleError(this)
