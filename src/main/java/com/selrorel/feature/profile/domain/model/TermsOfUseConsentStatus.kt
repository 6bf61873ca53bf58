/*
 * Integer codes for the consent status field: ACCEPTED is 1, DECLINED is 2.
 */
package com.selrorel.feature.profile.domain.model

enum class TermsOfUseConsentStatus(val status: Int) {
    ACCEPTED(1), DECLINED(2)
}
