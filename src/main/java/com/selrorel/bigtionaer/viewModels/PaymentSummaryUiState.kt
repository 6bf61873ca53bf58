/*
 * Keeps the payment summary state, with plain flags for loading and dialogs and Compose
 * MutableState holders for payment type, bonus amount and year.
 */
package com.selrorel.bigtionaer.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class PaymentSummaryUiState(
    var isBonusInitLoaded: Boolean = false,
    var isPaymentTypeSelected: MutableState<Boolean> = mutableStateOf(false),
    var isPaymentTypeBank: MutableState<Boolean> = mutableStateOf(false),
    var isPaymentTypePayback: MutableState<Boolean> = mutableStateOf(false),
    var showBackendRequestErrorDialog: Boolean = false,
    var showBackendRequestSuccessDialog: Boolean = false,
    var catalogId: String = "",
    var bonusAmount: MutableState<String> = mutableStateOf(""),
    var paymentYear: MutableState<String> = mutableStateOf("")
)
