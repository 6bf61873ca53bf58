package com.selrorel.feature.bitIam.domain.model.additionalAppBinding

import java.time.LocalDateTime

// app binding
data class AppBindingInformation(
    val expirationDate: LocalDateTime,
    val issuingDate: LocalDateTime,
    val comparisonCode: String,
    val boundDevices: List<DeviceInformation>,
)
