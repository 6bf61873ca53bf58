/*
 * Holds one shared composable lambda that builds a fixed screen state and draws the app-binding
 * screen UI with it. The state carries two integers, a list of two device entries and a string,
 * and the success callback is an empty lambda, so reporting success does nothing.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppClient
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.DeviceInformation

object `ComposableSingletons$BitIam2FaAdditionalAppBindingScreenKt` {
    /**
     * Both DeviceInformation entries use the same device name and differ only by AppClient,
     * MEINE_BIG_APP and EPA, so the list holds two items.
     */
    internal val `lambda$_1265052538`: @Composable () -> Unit =
            {
                val uiState: BitIam2FAdditionalAppBindingScreenUiState =
                        BitIam2FAdditionalAppBindingScreenUiState(320,
                                120,
                                listOf(DeviceInformation(
                                        "Samsung S22",
                                        AppClient.MEINE_BIG_APP
                                ), DeviceInformation("Samsung S22", AppClient.EPA)),
                                "20646"
                        )
                val onGettingVerificationCodeSuccessfully: Function0<Unit> = {}
                BitIam2FaAdditionalAppBindingScreenUi(onGettingVerificationCodeSuccessfully,
                        uiState,
                        Modifier
                )
            }
}
