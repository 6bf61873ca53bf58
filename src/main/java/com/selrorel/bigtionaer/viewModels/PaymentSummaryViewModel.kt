/*
 * Holds the state of a screen where the user picks a bank or a Payback payout for a bonus year and
 * then saves that choice. The screen first calls initBonusInformation to fill one
 * PaymentSummaryUiState. The two change methods then flip the selection. savePaymentMethodChanges
 * sends the choice, with the stored catalogId, through the use case and turns on the success or
 * the error dialog flag. Each update assigns a copy of the state back through uiState. Entering
 * the screen is logged and tracked at construction, and leaving it is logged by lifecycleObserver,
 * which the screen must register on its own lifecycle.
 */
package com.selrorel.bigtionaer.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.bigtionaer.domain.ChangePaymentOptionUseCase
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.networking.dto.bonus.paymentOption.PaymentOptionRequestDto
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PaymentSummaryViewModel @Inject constructor(
    private val changePaymentOptionUseCase: ChangePaymentOptionUseCase,
    private val profileRepository: ProfileRepository,
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    navigator: Navigator,
) : NavigationViewModel(navigator) {

    /**
     * Compose tracks reads of uiState through this holder.
     */
    private val uiStateHolder: MutableState<PaymentSummaryUiState> = mutableStateOf(PaymentSummaryUiState())
    var uiState: PaymentSummaryUiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    /**
     * Only ON_STOP is handled, and nothing here registers the observer.
     */
    val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            logger.info("----- Leaving screen -----")
        }
    }

    init {
        logger.withContext(this::class)
        logger.info("----- Entering screen -----")
        // Runs once per view model instance, so returning to the screen while the same instance is
        // alive is not tracked again.
        trackScreenView()
    }

    fun initBonusInformation(bonusYear: Int, bonusAmount: Int, selectedPayment: Int, catalogId: String) {
        // The isBonusInitLoaded guard makes repeat calls, for example from recomposition, leave
        // the first values and any selection the user has since made in place.
        if (!uiState.isBonusInitLoaded) {
            uiState = uiState.copy().apply {
                // For example, 145 becomes "145 €".
                this.bonusAmount.value = "$bonusAmount €"
                // For example, bonusYear 2024 gives "01.02.2024 - 31.01.2025".
                paymentYear.value = "01.02.$bonusYear - 31.01.${bonusYear + 1}"
                // A code other than PAYMENT_TYPE_BANK (1) or PAYMENT_TYPE_PAYBACK (3), such as 2,
                // leaves all three flags false, so no option is preselected.
                isPaymentTypeSelected.value = selectedPayment == PAYMENT_TYPE_BANK || selectedPayment == PAYMENT_TYPE_PAYBACK
                isPaymentTypeBank.value = selectedPayment == PAYMENT_TYPE_BANK
                isPaymentTypePayback.value = selectedPayment == PAYMENT_TYPE_PAYBACK
                this.catalogId = catalogId
                isBonusInitLoaded = true
            }
        }
    }

    fun changeBankValueSelection() {
        // Does nothing when bank is already chosen; otherwise it sets bank and clears Payback,
        // which keeps the two flags exclusive.
        if (!uiState.isPaymentTypeBank.value) {
            uiState = uiState.copy().apply {
                isPaymentTypeSelected.value = true
                isPaymentTypeBank.value = true
                isPaymentTypePayback.value = false
            }
        }
    }

    fun changePaybackValueSelection() {
        // Mirrors changeBankValueSelection with the roles swapped.
        if (!uiState.isPaymentTypePayback.value) {
            uiState = uiState.copy().apply {
                isPaymentTypeSelected.value = true
                isPaymentTypeBank.value = false
                isPaymentTypePayback.value = true
            }
        }
    }

    fun setShowBackendRequestErrorDialog(showDialog: Boolean) {
        uiState = uiState.copy().apply {
            showBackendRequestErrorDialog = showDialog
        }
    }

    fun setShowBackendRequestSuccessDialog(showDialog: Boolean) {
        if (showDialog) {
            // Only showing the dialog (true) invalidates the profile cache; hiding it (false) does
            // not.
            profileRepository.invalidateProfileApiDtoCache()
        }
        uiState = uiState.copy().apply {
            showBackendRequestSuccessDialog = showDialog
        }
    }

    fun savePaymentMethodChanges() {
        viewModelScope.launch {
            // Bank maps to CASH, and every other state maps to PAYBACK, including the state where
            // no option has been chosen yet.
            val selectedPaymentValue = if (uiState.isPaymentTypeBank.value) PaymentOptionRequestDto.PaymentOptionEnum.CASH
            else PaymentOptionRequestDto.PaymentOptionEnum.PAYBACK

            // catalogId is the value stored by initBonusInformation; before that call it holds
            // whatever PaymentSummaryUiState starts with.
            when (val result = changePaymentOptionUseCase(uiState.catalogId, selectedPaymentValue)) {
                is ResultWrapper.Success -> {
                    setShowBackendRequestSuccessDialog(true)
                }

                is ResultWrapper.Failure -> {
                    // Failures go to Timber rather than the injected logger, and are then shown as
                    // the error dialog.
                    Timber.e("putPaymentOption Error: ${result.value}")
                    setShowBackendRequestErrorDialog(true)
                }
            }
        }
    }

    internal fun topBarBackButtonAction() {
        navigator.navigateUp()
    }

    private fun trackScreenView() {
        // Exceptions from building or sending the event are caught and logged, so tracking cannot
        // make construction of the view model fail.
        try {
            val screenViewEvent = TrackingHelper.createScreenViewEvent(
                viewSource = "native",
                viewType = "screen",
                screenName = "BIGtionär - Payment Choice",
                screenCat1 = "BIGtionär",
                screenCat2 = "Auszahlungsoptionen"
            )
            trackingManager.trackEvent("page.display", screenViewEvent)
        } catch (err: Exception) {
            logger.error("TrackScreenView: ${err.message}")
        }
    }
}

/**
 * These are the codes initBonusInformation compares selectedPayment against: 1 means bank and 3
 * means Payback.
 */
private const val PAYMENT_TYPE_BANK = 1

private const val PAYMENT_TYPE_PAYBACK = 3
