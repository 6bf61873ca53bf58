/*
 * Three named consent states, with no numeric code unlike the status enum.
 */
package com.selrorel.feature.profile.domain.model

enum class TermsOfUseConsentState {
    Disabled, Active, Inactive
}
