/*
 * Switches the shared demo mode state on; this use case only ever sets it to true.
 */
package com.selrorel.feature.bitIam.domain.usecases.demoMode

import com.selrorel.common.coredomain.demoMode.DemoModeState

import javax.inject.Inject

class SetDemoModeUseCase @Inject constructor(
  private val demoModeState: DemoModeState
) {

  operator fun invoke() {
    demoModeState.setDemoMode(true)
  }
}
