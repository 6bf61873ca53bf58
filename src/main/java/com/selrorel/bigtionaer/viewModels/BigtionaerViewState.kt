/*
 * Holds one bonus screen's state as mutable fields whose defaults start it loading, with payment
 * disallowed, no catalog, and zero amount, year and selection.
 */
package com.selrorel.bigtionaer.viewModels

/**
 * Every field is a var, so an instance can be changed in place.
 */
data class BigtionaerViewState(
    var isButtonActive: Boolean = false,
    var hasBigtionaerRole: Boolean = false,
    var showPlusBonusScreen: Boolean = false,
    var isPlusBonus: Boolean = false,
    var isLoading: Boolean = true,
    var isLoadingTimeout: Boolean = false,
    var isPaymentAllowed: Boolean = false,
    var catalogId: String = "",
    var paymentEditActivated: Boolean = false,
    var paymentCurrentAmount: Int = 0,
    var currentBonusYear: Int = 0,
    var selectedPaymentId: Int = 0
)
