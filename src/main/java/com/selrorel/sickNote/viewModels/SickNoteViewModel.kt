/*
 * Loads the user's sick notes once when the view model is created, groups them by diagnosis year
 * and exposes the result with loading and timeout flags as Compose state. A LoadTimer runs
 * alongside the request, and the request's finally block cancels it. If the timer fires while the
 * screen is still loading, the state switches to timeout and a screen view is tracked. The
 * lifecycle observer tracks a screen view on every start, shows loading again with a fresh timer
 * while the request is still pending, and cancels the timer on stop. Choosing a year copies that
 * year's group into the displayed list and sets four flags relative to currentYear.
 */
package com.selrorel.sickNote.viewModels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.util.LoadTimer
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.networking.repository.sickNote.SickNotesRepository
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.navigation.viewModels.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val TIMEOUT: Long = 20000

@HiltViewModel
class SickNoteViewModel @Inject constructor(
  private val sickNotesRepository: SickNotesRepository,
  private val logger: Logger,
  private val trackingManager: TrackingManager,
  navigator: Navigator
) : NavigationViewModel(navigator) {

  var uiState by mutableStateOf(SickNoteState())
    private set

  var currentYear = Calendar.getInstance().get(Calendar.YEAR)

  // True until the sick-notes request has finished in any way.
  private var isRequestPending = true

  /**
   * The isLoading check stops a late timer callback from marking already loaded data as timed out.
   */
  private val loadTimer = LoadTimer(TIMEOUT, TIMEOUT) {
    if (uiState.isLoading) {
      setTimeoutAndLoadState()
      trackScreenView()
    }
  }

    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event === Lifecycle.Event.ON_START) {
            logger.info("----- Entering screen -----")
            trackScreenView()
            // A request still pending after a stop is shown as loading again, with a new timer.
            if (isRequestPending && !uiState.isLoading && !uiState.isLoadingTimeout) {
                uiState = uiState.copy(isLoading = true)
                loadTimer.startTimer()
            }
        }
        if (event === Lifecycle.Event.ON_STOP) {
            cancelTimerAndSetIsLoadingFalse()
            logger.info("----- Leaving screen -----")
        }
    }

  init {
    loadTimer.startTimer()
    logger.withContext(this::class)

    viewModelScope.launch {
      try {
        sickNotesRepository.getSickNotes().getOrNull().let { sickNotes ->
          if (sickNotes != null) {
            // Notes without a diagnosisDate are grouped under key 0, so none of the four year
            // flags can select them.
            uiState = uiState.copy(
              sickNotes = sickNotes.data,
              sickNotesMap = sickNotes.data.groupBy { sickNote -> sickNote.diagnosisDate?.year ?: 0 },
              isLoading = false,
              isLoadingTimeout = false,
            )

            changeSelectedYearSickNotes(currentYear)
          } else {
            // A failed result and a thrown exception both end in the timeout state, so the screen
            // shows the same outcome for either.
            setTimeoutAndLoadState()
            logger.error("The sickNotes request returned an error.")
          }
        }
      } catch (e: Exception) {
        setTimeoutAndLoadState()
        logger.error("An exception occurred during the sickNotes request.", e)
      } finally {
        // This runs on success and on failure. Once the request has finished, a later ON_START no
        // longer restarts loading, and the timer cannot fire.
        isRequestPending = false
        loadTimer.cancelTimer()
      }
    }
  }

  // Function to change the chosen year by the user
  internal fun changeSelectedYearSickNotes(selectedYear: Int) {
    // Selecting the year that is already selected keeps the current state unchanged.
    if (selectedYear != uiState.selectedYear) {
      val state = uiState.copy(
        selectedYearSickNotes = uiState.sickNotesMap[selectedYear],
        isSickNoteViewEmpty = uiState.sickNotesMap[selectedYear].isNullOrEmpty(),
      )
      // Each flag is true only for its year offset. For example, selecting currentYear − 2 sets
      // only isThirdYearSelected. A year older than currentYear − 3 leaves all four flags false.
      state.isFirstYearSelected.value = selectedYear == currentYear
      state.isSecondYearSelected.value = selectedYear == currentYear - 1
      state.isThirdYearSelected.value = selectedYear == currentYear - 2
      state.isFourthYearSelected.value = selectedYear == currentYear - 3
      state.selectedYear = selectedYear
      uiState = state
    }
  }

  // Function to handle top bar back button action
  internal fun topBarBackButtonAction() {
    navigator.navigateAndPopUpToStartDestination(
      navigationTarget = NavigationModules.DashboardModule,
    )
  }

  private fun setTimeoutAndLoadState() {
    uiState = uiState.copy(
      isLoadingTimeout = true,
      isLoading = false
    )
  }

  private fun cancelTimerAndSetIsLoadingFalse() {
    loadTimer.cancelTimer()
    uiState = uiState.copy(isLoading = false)
  }

  private fun trackScreenView() {
    try {
      val event = TrackingHelper.createScreenViewEvent(
        viewSource = "native",
        viewType = "screen",
        screenName = "Sick Notes - Overview",
        screenCat1 = "Krankmeldungen",
        loadingTime = loadTimer.timerDuration(),
        loadingCompleted = !uiState.isLoading && !uiState.isLoadingTimeout
      )

      trackingManager.trackEvent("page.display", event)
    } catch (e: Exception) {
      logger.error("TrackScreenView: ${e.message}")
    }
  }
}
