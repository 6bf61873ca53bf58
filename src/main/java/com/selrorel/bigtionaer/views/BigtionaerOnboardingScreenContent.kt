package com.selrorel.bigtionaer.views

import androidx.compose.runtime.Composable

@Composable
public fun BigtionaerOnboardingScreenContent() {
    // Forward and page callbacks only print to stdout; exit and back do nothing, and the
    // consultation button stays disabled.
    BigtionaerOnboardingScreenUi(
        onForward = {
            println("forward")
        },
        onPage1Appeared = {
            println("page 1 appeared")
        },
        onPage2Appeared = {
            println("page 2 appeared")
        },
        onPage3Appeared = {
            println("page 3 appeared")
        },
        onExit = {},
        onBackFromName = {},
        isPersonalConsultationButtonEnabled = false
    )
}
