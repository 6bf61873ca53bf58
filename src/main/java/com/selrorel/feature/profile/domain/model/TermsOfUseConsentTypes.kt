/*
 * Fixed string identifiers for two consent kinds: privacy policy and terms of use.
 */
package com.selrorel.feature.profile.domain.model

object TermsOfUseConsentTypes {
    const val PRIVACY_POLICY = "EINW_DATENSCHUTZ_APP"
    const val TERMS_OF_USE = "EINW_NUTZUNGSBEDINGUNGEN_APP"
}
