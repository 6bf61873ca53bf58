/*
 * Screen state for measures: booked and open measure lists, a download-failure dialog flag and a
 * nullable onboarding-done flag.
 */
package com.selrorel.bigtionaer.viewModels

import com.selrorel.common.networking.model.bigtionaer.Measure

data class BigtionaerMeasuresViewState(
    var bookedMeasures: List<Measure> = emptyList(),
    var openMeasures: List<Measure> = emptyList(),
    val showDownloadFailedDialog: Boolean = false,
    val isBigtionaerOnboardingDone: Boolean? = null,
)
