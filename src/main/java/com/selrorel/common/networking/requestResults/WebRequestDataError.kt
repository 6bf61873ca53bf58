/*
 * Describes one web request error; every field, including the source map, may be null.
 */
package com.selrorel.common.networking.requestResults

data class WebRequestDataError(
    val code: String?,
    val status: Int?,
    val detail: String?,
    val source: Map<String, String>?
)
