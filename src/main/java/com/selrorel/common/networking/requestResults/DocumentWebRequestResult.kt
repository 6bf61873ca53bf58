/*
 * Pairs an optional file payload with optional web request errors; both default to null.
 */
package com.selrorel.common.networking.requestResults

import com.selrorel.common.coredomain.model.FileData

data class DocumentWebRequestResult(
    val data: FileData? = null,
    val errors: WebRequestDataError? = null
)
