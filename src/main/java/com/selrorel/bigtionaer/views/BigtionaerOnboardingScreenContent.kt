package com.selrorel.bigtionaer.views

import androidx.compose.runtime.Composable

@Composable
public fun BigtionaerOnboardingScreenContent() {
    // Forward and page callbacks only print to stdout; the catalog lookup and back do nothing, and
    // no connection problem is shown.
    BigtionaerOnboardingScreenUi(
        navigateForward = {
            println("forward")
        },
        onPage1Appears = {
            println("page 1 appeared")
        },
        onPage2Appears = {
            println("page 2 appeared")
        },
        onPage3Appears = {
            println("page 3 appeared")
        },
        determineCatalogId = {},
        navigateUp = {},
        connectionProblemState = false
    )
}
