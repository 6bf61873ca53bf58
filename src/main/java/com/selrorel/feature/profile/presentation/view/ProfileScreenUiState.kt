package com.selrorel.feature.profile.presentation.view

import com.selrorel.feature.profile.domain.model.ContactMethod
import com.selrorel.feature.profile.domain.model.Profile

/**
 * The state backing the profile screen's UI.
 *
 * @property[profile] User's profile data.
 * @property[isBiometryActive] Determines whether the user has biometric authentication activated or not.
 * The value is null whenever biometric authentication is disabled.
 * @property[verificationEmail] The email address used for verification.
 * @property[contactMethod] The selected contact method.
 * @property[appVersion] The app version.
 */
data class ProfileScreenUiState(
    val profile: Profile,
    val isBiometryActive: Boolean? = null,
    val verificationEmail: String = "",
    val contactMethod: ContactMethod? = null,
    val appVersion: String = "",
)
