/*
 * Holds optional business and private email strings, both null by default.
 */
package com.selrorel.feature.profile.domain.model

data class Email(
    val business: String? = null,
    val `private`: String? = null
)
