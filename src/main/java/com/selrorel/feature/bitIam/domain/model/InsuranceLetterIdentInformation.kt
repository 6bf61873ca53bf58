/*
 * Records whether letter identification is possible and whether a valid activation letter exists.
 */
package com.selrorel.feature.bitIam.domain.model

data class InsuranceLetterIdentInformation(
    val possibleForUser: Boolean,
    val hasValidActivationLetter: Boolean,
)
