/*
 * Holds composable lambdas as single shared values for the dashboard screen. There are two lazy
 * grid spacer items, and a preview body that renders DashboardViewScreenUi with a default
 * DashboardState and callbacks that do nothing.
 */
package com.selrorel.dashboard.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver

import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.dashboard.viewModels.DashboardState

object ComposableSingletonsDashboardScreen {
    /**
     * Adds 8 dp of vertical gap. As a stored lambda, it is one instance that every grid item using
     * it shares.
     */
    internal val smallSpacerItem: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(8.dp),
        )
    }

    /**
     * Zero height, so the item takes a grid slot without adding vertical space.
     */
    internal val zeroSpacerItem: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(0.dp),
        )
    }

    internal val dashboardPreviewContent: @Composable () -> Unit = {
        // Dummy Preview
        val dummyDashboardState = DashboardState()

        // Dummy Lifecycle Observer
        val dummyLifecycleObserver = remember {
            // remember keeps one observer across recompositions, so the screen receives the same
            // instance each time. The observer ignores every event.
            LifecycleEventObserver { _, _ -> }
        }
        val emptyDialogData: () -> DialogData = {
            DialogData(
                "",
                "",
                "",
                {}
            )
        }
        // Dummy DashboardViewScreen Function
        DashboardViewScreenUi(
            dummyLifecycleObserver,
            dummyDashboardState,
            { },
            { },
            { },
            { },
            emptyDialogData,
            { },
            { },
            { }
        )
    }
}
