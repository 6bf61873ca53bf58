/*
 * Holds six optional name parts, including titles, prefix and affix, each null by default.
 */
package com.selrorel.feature.profile.domain.model

data class Name(
    val affix: String? = null,
    val firstName: String? = null,
    val fullInsurantTitle: String? = null,
    val prefix: String? = null,
    val lastName: String? = null,
    val title: String? = null
)
