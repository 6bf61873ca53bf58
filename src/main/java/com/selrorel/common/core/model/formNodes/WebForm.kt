/*
 * Web form display and metadata fields, all nullable and defaulting to null.
 */
package com.selrorel.common.core.model.formNodes

data class WebForm(
    val title: String? = null,
    val description: String? = null,
    val svgUrl: String? = null,
    val namedEntitiesKey: String? = null,
    val documentVersion: String? = null
)
