/*
 * Holds one composable lambda that draws BitIamWelcomeScreenUi with every callback doing nothing
 * and every flag false, so the screen can be shown without any live state behind it.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBitIamWelcomeScreen {
  /**
   * Because this is a val in an object, the lambda is built once and the same instance is reused
   * on every use.
   */
  internal val welcomeScreenPreviewContent: @Composable () -> Unit = {
    BitIamWelcomeScreenUi(
      onReloadClick = {},
      onQuickActionBTWebLoginClick = {},
      onHighlightReadMoreClick = {},
      onAppointmentBookingClick = {},
      onContactClick = {},
      useWebBasedFlow = false,
      useWebBasedAppointmentBooking = false,
      demoModus = false,
      rootDefaultState = {},
      RootBigInitialsContentPreviewState = {},
      RootScreenContentLoadingState = {},
      RootScreenErrorState = {},
      RootScreenSuccessState = {},
      onCloseWebSiteClick = {},
      onBoardingSheetState = {},
      onContactBottomSheetState = {},
      onMasterPasswordSheetState = {},
      onBookingBottomSheetState = {},
      onBookingLoginSheetState = {},
      false,
      false,
      false,
      false,
      {},
      bookingType = BitIamFlowType.LOGIN,
      {},
      dashboardUrl = "",
      {},
    )
  }
}
