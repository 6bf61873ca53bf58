/*
 * Holds optional business, mobile and private phone numbers, each null by default.
 */
package com.selrorel.feature.profile.domain.model

data class Phone(
    val business: String? = null,
    val mobile: String? = null,
    val `private`: String? = null
)
