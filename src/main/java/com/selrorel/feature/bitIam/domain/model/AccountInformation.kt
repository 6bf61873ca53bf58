/*
 * Pairs whether the account is identified with its optional e-mail address.
 */
package com.selrorel.feature.bitIam.domain.model

data class AccountInformation(
    val isIdentified: Boolean,
    val emailAddress: String?,
)
