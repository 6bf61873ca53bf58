/*
 * Holds one shared composable lambda that draws the expired screen UI, with both callbacks set to
 * empty lambdas so neither action has any effect.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.compose.runtime.Composable

object `ComposableSingletons$BitIam2FaAdditionalAppBindingExpiredScreenKt` {
    /**
     * Created once with the object, so every use gets this same lambda.
     */
    internal val `lambda$_796776682`: @Composable () -> Unit =
            {
                val onResetBiometry: Function0<Unit> = {}
                val onAnAdministrativeDecline: Function0<Unit> = {}
                BitIam2FaAdditionalAppBindingExpiredScreenUi(onResetBiometry,
                        onAnAdministrativeDecline
                )
            }
}
