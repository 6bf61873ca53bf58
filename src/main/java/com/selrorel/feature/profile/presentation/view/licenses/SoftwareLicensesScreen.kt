/*
 * Shows the app's third-party software licenses below a top bar with a back button, with the list
 * read from a bundled raw resource. The stateful entry point connects the injected view model's
 * lifecycle observer to the current lifecycle owner, then hands off to a stateless UI composable.
 * The preview renders that same UI inside a nav bar frame without any view model. Inside the UI,
 * produceLibraries loads the library data, and LibrariesContainer renders it with theme colors and
 * a header that adds a commercial-licenses section above the open-source heading.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.VerticalSpacer
import com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults
import com.mikepenz.aboutlibraries.ui.compose.android.produceLibraries
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.m3.chipColors
import com.mikepenz.aboutlibraries.ui.compose.m3.libraryColors

@Composable
fun SoftwareLicensesScreen(navigateBack: () -> Unit, model: SoftwareLicensesViewModel = hiltViewModel()) {
  // Registers the view model's observer with the composition's lifecycle owner; that observer is
  // what logs leaving the screen when ON_STOP arrives.
  ViewModelLifecycle(lifecycleOwner = LocalLifecycleOwner.current, lifecycleObserver = model.lifecycleObserver)
  // The UI composable receives only the back callback and no view model, so the preview can render
  // it without Hilt.
  SoftwareLicensesScreenUi(topBarBackButtonAction = navigateBack)
}

@Composable
fun SoftwareLicensesScreenUi(topBarBackButtonAction: () -> Unit, modifier: Modifier = Modifier) {
  TopBarView(
    modifier = modifier,
    title = stringResource(R.string.SoftwareLicensesScreen_NavigationTitle),
    backButtonAction = topBarBackButtonAction) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Delegated state from the library: it holds the parsed contents of the raw resource and
        // recomposes the container once loading finishes.
        val libraries by produceLibraries(R.raw.aboutlibraries)

        // The library rows and dialog use the flat background and its text color. The version chip
        // has a transparent container, so only its text shows, while the license chip takes the
        // primary button colors to stand out as the tappable element.
        LibrariesContainer(
            modifier = Modifier.fillMaxWidth(),
            libraries = libraries,
            textStyles =
                LibraryDefaults.libraryTextStyles(
                    nameTextStyle = MeineBigTheme.typography.headline4,
                    nameMaxLines = 2,
                ),
            colors =
                LibraryDefaults.libraryColors(
                    libraryBackgroundColor = MeineBigTheme.colors.backgroundFlat_background,
                    libraryContentColor = MeineBigTheme.colors.backgroundFlat_text,
                    versionChipColors =
                        LibraryDefaults.chipColors(
                            containerColor = Color.Transparent,
                            contentColor = MeineBigTheme.colors.backgroundFlat_text,
                        ),
                    licenseChipColors =
                        LibraryDefaults.chipColors(
                            containerColor = MeineBigTheme.colors.button.backgroundFlat_primary_background_default,
                            contentColor = MeineBigTheme.colors.button.backgroundFlat_primary_label,
                        ),
                    dialogBackgroundColor = MeineBigTheme.colors.card.primary_background,
                    dialogContentColor = MeineBigTheme.colors.backgroundFlat_text,
                    dialogConfirmButtonColor = MeineBigTheme.colors.backgroundFlat_text,
                ),
            header = {
                item {
                    // The header is a single lazy-list item placed before the library rows. It has
                    // 16dp padding on the start, top and end but 0dp at the bottom, so the
                    // open-source heading sits directly above the first library.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TextHeading(
                            type = TextHeadingType.H2,
                            text = R.string.SoftwareLicensesScreen_Commercial_Header,
                        )
                        VerticalSpacer(dp = 8.dp)
                        TextBody(
                            resourceId = R.string.SoftwareLicensesScreen_Commercial_Description,
                        )
                        // The larger 32dp gap separates the commercial block from the open-source
                        // heading, while 8dp is used between a heading and its own text.
                        VerticalSpacer(dp = 32.dp)
                        TextHeading(
                            type = TextHeadingType.H2,
                            text = R.string.SoftwareLicensesScreen_OpenSource_Header,
                        )
                    }
                }
            },
        )
    }
  }
}

@DefaultPreviews
@Composable
private fun SoftwareLicensesScreenPreview() {
  // Marks the profile software-licenses route as current so the preview's nav bar highlights the
  // matching item.
  NavBarPreview(
    navBarItems = AvailableNavBarItems.navBarItems,
    currentRoute = NavigationProfile.SoftwareLicenses,
  ) {
    SoftwareLicensesScreenUi(topBarBackButtonAction = {})
  }
}
