package com.selrorel.feature.profile.presentation.view.licenses

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.feature.profile.presentation.R

/**
 * Wires the model's lifecycle observer to this screen before drawing, and leaves the UI to the
 * stateless composable below.
 */
@Composable
fun SoftwareLicensesScreen(navigateBack: () -> Unit, model: SoftwareLicensesViewModel = hiltViewModel()) {
  // Hands the model's observer to the current lifecycle owner. The model's leave log is driven by
  // the ON_STOP event it receives here.
  ViewModelLifecycle(lifecycleOwner = LocalLifecycleOwner.current, lifecycleObserver = model.lifecycleObserver)
  SoftwareLicensesScreenUi(topBarBackButtonAction = navigateBack)
}

@Composable
fun SoftwareLicensesScreenUi(topBarBackButtonAction: () -> Unit, modifier: Modifier = Modifier) {
  TopBarView(
    modifier = modifier,
    title = stringResource(R.string.SoftwareLicensesScreen_NavigationTitle),
    backButtonAction = topBarBackButtonAction) {}
}

@DefaultPreviews
@Composable
private fun SoftwareLicensesScreenPreview() {
  // Renders inside the nav bar with the software licenses route marked as current.
  NavBarPreview(
    navBarItems = AvailableNavBarItems.navBarItems,
    currentRoute = NavigationProfile.SoftwareLicenses,
  ) {
    SoftwareLicensesScreenUi(topBarBackButtonAction = {})
  }
}
