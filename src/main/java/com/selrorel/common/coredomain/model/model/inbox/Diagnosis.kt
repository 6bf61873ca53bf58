package com.selrorel.common.coredomain.model.model.inbox

/**
 * One diagnosis of a sick note, e.g. Diagnosis("G", "F32.19", "…", null): the extra marker, the ICD code,
 * its text and the security marker.
 */
data class Diagnosis(
    val diagnosisExtras: String?,
    val diagnosisCode: String?,
    val diagnosisText: String?,
    val diagnosisSecurity: String?,
)
