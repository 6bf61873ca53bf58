/*
 * Supplies the screen content for each navigation destination of this feature, as lambdas that
 * navigation can run with the current back stack entry. Screens that need arguments use toRoute to
 * turn the entry into the matching typed route class and pass its fields on. The other screens
 * ignore the entry.
 */
package com.selrorel.bigtionaer.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.selrorel.bigtionaer.views.BigtionaerMeasureScreen
import com.selrorel.bigtionaer.views.BigtionaerOnboardingScreen
import com.selrorel.bigtionaer.views.BigtionaerPlusBonusScreen
import com.selrorel.bigtionaer.views.BigtionaerScreen
import com.selrorel.bigtionaer.views.PaymentSummaryScreen
import com.selrorel.common.navigation.routes.features.NavigationBigtionaer
import com.selrorel.core.sectionLock.views.SectionLockDialogScreen

public object BigtionaerDestinations {
  internal val bigtionaerContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
          BigtionaerScreen()
      }

  /**
   * toRoute rebuilds the typed route from the entry's arguments, so the type named here must be
   * the route the entry was navigated with.
   */
  internal val measureScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { backstackEntry ->
          val route = backstackEntry.toRoute<NavigationBigtionaer.BigtionaerMeasureScreen>()
          BigtionaerMeasureScreen(route.catalogId)
      }

  internal val onboardingContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
          BigtionaerOnboardingScreen()
      }

  internal val plusBonusContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
          BigtionaerPlusBonusScreen()
      }

  /**
   * The four route fields are passed by position, so their order must follow the parameter order
   * of PaymentSummaryScreen.
   */
  internal val paymentSummaryContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { backstackEntry ->
          val paymentSummary = backstackEntry.toRoute<NavigationBigtionaer.PaymentSummary>()
          PaymentSummaryScreen(paymentSummary.bonusYear, paymentSummary.paymentAmount,
              paymentSummary.selectedPaymentId, paymentSummary.catalogId)
      }

  internal val sectionLockDialogContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
          SectionLockDialogScreen()
      }
}
