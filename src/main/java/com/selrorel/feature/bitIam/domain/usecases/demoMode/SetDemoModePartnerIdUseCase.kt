/*
 * Stores a fixed demo-mode partner identifier through the demo mode repository and returns the
 * repository's Boolean result.
 */
package com.selrorel.feature.bitIam.domain.usecases.demoMode

import com.selrorel.feature.bitIam.domain.repository.DemoModeRepository

import javax.inject.Inject

private const val DEMO_MODE_PARTNER_ID = "demoMode"

class SetDemoModePartnerIdUseCase @Inject constructor(
  private val demoModeRepository: DemoModeRepository
) {

  suspend operator fun invoke(): Boolean =
    demoModeRepository.setDemoModePartnerId(DEMO_MODE_PARTNER_ID)
}
