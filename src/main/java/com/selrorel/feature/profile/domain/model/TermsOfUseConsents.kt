/*
 * Wraps a list of consent records; the list is never null but may be empty.
 */
package com.selrorel.feature.profile.domain.model

data class TermsOfUseConsents(
    val data: List<TermsOfUseConsent>
)
