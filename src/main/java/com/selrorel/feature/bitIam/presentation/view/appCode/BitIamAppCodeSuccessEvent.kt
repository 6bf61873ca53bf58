/*
 * Lists the navigation targets that a successful app code step can emit.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode

sealed interface BitIamAppCodeSuccessEvent {
    object NavigateToIdentification : BitIamAppCodeSuccessEvent
    object NavigateToBiometrySetUp : BitIamAppCodeSuccessEvent
}
