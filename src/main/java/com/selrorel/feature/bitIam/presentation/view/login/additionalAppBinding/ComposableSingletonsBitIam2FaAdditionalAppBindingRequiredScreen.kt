/*
 * Holds one shared composable lambda that draws the required screen UI with three callbacks, the
 * plain base Modifier and a false flag.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$BitIam2FaAdditionalAppBindingRequiredScreenKt` {
    /**
     * All three callbacks are empty lambdas, so calling any of them has no effect, and the base
     * Modifier adds nothing to layout.
     */
    internal val `lambda$1403475720`: @Composable () -> Unit =
            {
                val onResetBiometry: Function0<Unit> = {}
                val onMyBankAdvisor: Function0<Unit> = {}
                val onShowOtp: Function0<Unit> = {}
                BitIam2FaAdditionalAppBindingRequiredScreenUi(onResetBiometry,
                        onMyBankAdvisor,
                        onShowOtp,
                        Modifier,
                        false
                )
            }
}
