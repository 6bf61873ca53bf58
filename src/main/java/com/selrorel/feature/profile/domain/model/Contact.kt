/*
 * Groups an optional Email and Phone, either of which may be null.
 */
package com.selrorel.feature.profile.domain.model

data class Contact(
    val email: Email? = null,
    val phone: Phone? = null
)
