/*
 * Wraps screen content in a column and can place a colored top bar above it, holding an optional
 * back button, the title and an optional cancel button. TopBar measures the title with a text
 * measurer and stores whether it fits on one line in remembered state. That flag picks one of two
 * layouts: the title sits inline between the buttons, or a weighted spacer holds its place and the
 * title moves to its own row below. Because the flag is written during composition, a change
 * triggers a recomposition into the other layout. All test tags go through handleUniqueTestId.
 */
package com.selrorel.common.ui.components.bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Base tag for the bar's Surface. It goes through handleUniqueTestId like the other tags.
 */
private const val SCREEN_TEST_ID = "TopBar"

/**
 * When showTopBar is false, only content is emitted. backButtonAction, onCancelClick and
 * contentDescription then have no effect.
 */
@Composable
fun TopBarView(
    title: String,
    modifier: Modifier = Modifier,
    backButtonAction: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    contentDescription: String? = null,
    showTopBar: Boolean = true,
    content: @Composable () -> Unit
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTopBar) {
            TopBar(title, contentDescription, backButtonAction, onCancelClick)
        }

        content()
    }
}


/**
 * The button row has a fixed 64 dp height. Each null callback removes its button instead of
 * disabling it.
 */
@Composable
private fun TopBar(
    title: String,
    contentDescription: String?,
    backButtonAction: (() -> Unit)?,
    onCancelClick: (() -> Unit)?,
) {
    val height = 64.dp
    val fontSize = 24.sp
    // Starts true, so the first composition shows the title inline. The measurement below can flip
    // it, which recomposes with the title in the lower row.
    var titleFitsInOneLine by remember { mutableStateOf(true) }

    // Both placements call this one lambda, so they share text style and semantics. Only one of
    // them is emitted, because they sit on opposite branches of titleFitsInOneLine.
    val titleText: @Composable () -> Unit = { // title, shown inline or in its own row
        Text(
            title, Modifier
                .wrapContentWidth()
                .semantics {
                    testTag = handleUniqueTestId("TopBar-titleText")
                    // Only a non-null contentDescription replaces the semantics description.
                    // Otherwise the title text is read as it is.
                    contentDescription?.let { this.contentDescription = it }
                },
            color = Color.White,
            textAlign = TextAlign.Left,
            style = hindMedium.labelLarge,
        )
    }
    BoxWithConstraints {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            Surface(
                modifier = Modifier
                    .semantics {
                        testTag = handleUniqueTestId(SCREEN_TEST_ID)
                    }
                    .fillMaxWidth(),
                color = MeineBigTheme.colors.topAppBar.background,
            ) {
                Column(modifier = Modifier.padding(start = 4.dp)) {
                    Row( // back button and title row
                        modifier =
                            if (backButtonAction == null) {
                                Modifier
                                    .height(height)
                                    .fillMaxWidth()
                                    .padding(start = AppDimensions.regularContentPadding)
                            } else {
                                Modifier
                                    .height(height)
                                    .fillMaxWidth()
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (backButtonAction != null) {
                            // Rendered only when a back action exists. Clicking it calls that
                            // action.
                            IconButton(
                                onClick = { backButtonAction() },
                                modifier = Modifier.semantics {
                                    testTag = handleUniqueTestId("TopBar-backButton")
                                }
                            ) {

                            }
                        }

                        BoxWithConstraints { // measure whether the title fits on one line
                            // Remembers the measurer across recompositions, so a new one is not
                            // made on every pass.
                            val text = rememberTextMeasurer()
                            val style = TextStyle(fontSize = fontSize)
                            text.measure(title, style, constraints = constraints).let {
                                titleFitsInOneLine = it.lineCount == 1
                            }
                        }

                        // Weight 1 takes the width left over, which pushes the cancel button to
                        // the end. The Spacer in the else branch keeps that push when the title is
                        // moved below.
                        if (titleFitsInOneLine) {
                            Box(Modifier.weight(1f),contentAlignment = Alignment.TopStart) { titleText() }
                        }
                        else Spacer(Modifier.weight(1f))

                        if (onCancelClick != null) {
                            // The cancel label comes from string resources. ButtonTertiary gets
                            // fillMaxWidth = false, so it keeps its own width at the row's end.
                            val cancel = stringResource(R.string.TopBar_Cancel)
                            ButtonTertiary(
                                text = cancel,
                                onClick = onCancelClick,
                                testIdentifier = "TopBar-cancelButton",
                                fillMaxWidth = false
                            )
                        }

                    }
                    // This row appears only when the title did not fit on one line. Its 12 dp
                    // start padding adds to the column's 4 dp, and the bottom padding separates
                    // the title from the content.
                    if (!titleFitsInOneLine) {
                        Row(
                            modifier = Modifier.padding(
                                start = 12.dp,
                                bottom = AppDimensions.regularContentPadding
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            titleText()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview with a back action and empty content, so only the bar is drawn.
 */
@DefaultPreviews
@Composable
private fun TopBarPreview() {
    val title = stringResource(R.string.WebFormViewModel_ProfessionelleZahnreinigung)
    TopBarView(
        title = title,
        backButtonAction = {

        },
    ) {

    }
}

/**
 * Same setup as the preview above, with a different title resource.
 */
@DefaultPreviews
@Composable
private fun TopBarWithBottomBarPreview() {
    val title = stringResource(R.string.InboxViewModel_ToolbarTitle)
    TopBarView(
        title = title,
        backButtonAction = {

        },
    ) {

    }
}
