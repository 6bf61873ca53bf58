/*
 * Keeps composable lambdas for the applications screen as object-level values, so each lambda is
 * created once and reused. It holds a title item with a trailing spacer, top and bottom spacer
 * items, and a preview. The grid items are lambdas with LazyGridItemScope as receiver, so they fit
 * only where lazy grid item content is expected.
 */
package com.selrorel.services.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId

@Suppress("TestFunctionName")
object ComposableSingletonsApplicationsScreen {
    internal val titleItem: @Composable (LazyGridItemScope.() -> Unit) =
        @Composable {
            Text(
                text = stringResource(R.string.ApplicationsViewModel_Applications),
                modifier = Modifier
                    .semantics {
                        // handleUniqueTestId builds the test tag, so UI tests can find the title
                        // through this id.
                        testTag = handleUniqueTestId("ApplicationsScreen-titleText")
                    },
                color = MeineBigTheme.colors.backgroundGraphic_headline,
                style = hindMedium.titleMedium
            )
            Spacer(Modifier.height(AppDimensions.regularContentPadding))
        }

    internal val preview: @Composable (() -> Unit) =
        @Composable {
            // A no-op lifecycle observer and an empty callback let ApplicationsScreenUi render
            // with no lifecycle handling or action behind it.
            ApplicationsScreenUi(LifecycleEventObserver { _, _ -> }, {})
        }

    internal val bottomSpacerItem: @Composable (LazyGridItemScope.() -> Unit) =
        @Composable {
            // A zero-height spacer takes no visible space but still fills an item slot in the
            // grid.
            Spacer(Modifier.height(0.dp))
        }

    internal val topSpacerItem: @Composable (LazyGridItemScope.() -> Unit) =
        @Composable {
            Spacer(Modifier.height(8.dp))
        }
}
