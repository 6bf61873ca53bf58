/*
 * Lists the two flows the welcome screen can run: login and registration.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome

enum class BitIamFlowType {
    LOGIN, REGISTRATION
}
