/*
 * Enumerates two contact channels as constants: email and postal mail.
 */
package com.selrorel.feature.profile.domain.model

enum class ContactMethod {
    EMAIL, POSTAL_MAIL
}
