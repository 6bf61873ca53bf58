/*
 * Serializable link holder, where self is null when the payload omits it.
 */
package com.selrorel.common.core.model.services

import kotlinx.serialization.Serializable

@Serializable
data class LinksDto(
    val self: String? = null
)
