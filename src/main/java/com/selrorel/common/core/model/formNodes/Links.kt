/*
 * Holds a form entry's links; self defaults to null.
 */
package com.selrorel.common.core.model.formNodes

data class Links(
    val self: String? = null
)
