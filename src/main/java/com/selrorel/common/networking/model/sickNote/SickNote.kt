/*
 * Holds one sick note as delivered over the network, with its dates kept as raw strings and turned
 * into LocalDate values by parsing them with the shared ISO formatter each time they are read.
 * SickNotes wraps a list of these notes.
 */
package com.selrorel.common.networking.model.sickNote

import com.selrorel.common.core.DateTimeUtil
import com.selrorel.common.coredomain.model.model.inbox.Diagnosis
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class SickNote(
    val rawSickNoteStart: String?,
    val rawSickNoteEnd: String?,
    val workOrOtherAccident: Boolean,
    val doctorNumber: String?,
    val doctorWorkplaceNumber: String?,
    val doctorName: String?,
    val doctorTitle: String?,
    val doctorFirstname: String?,
    val typeOfCertificate: String,
    val diagnosis: List<Diagnosis>,
    val transitDoctorAssigned: Boolean,
    val finalCertificate: Boolean,
    val rawDiagnosisDate: String?,

    val sicknessMoney: Boolean,
    val benefit: String,
    val rawBenefitStart: String?,
    val rawBenefitEnd: String?,
    val benefitText: String,
    val benefitType: Int?,
    val benefitProvider: String?,
    val medicalRehabilitation: Boolean,
    val notificationType: String,
    val otherAccident: Boolean,
    val other: String?,
    val gradualReintegration: Boolean,
    val careService: Boolean,
    val suffering: Boolean,
) {
    /**
     * These dates are computed again on every read and are not constructor properties, so the data
     * class equals, hashCode and copy only see the raw strings.
     */
    val sickNoteStart: LocalDate?
        get() = DateTimeUtil.parseWithLocalDateOrNull(rawSickNoteStart, formatter)
    val sickNoteEnd: LocalDate?
        get() = DateTimeUtil.parseWithLocalDateOrNull(rawSickNoteEnd, formatter)
    val diagnosisDate: LocalDate?
        get() = DateTimeUtil.parseWithLocalDateOrNull(rawDiagnosisDate, formatter)

    companion object {
        // ISO_DATE accepts a year-month-day text either on its own or followed by a zone offset.
        private val formatter = DateTimeFormatter.ISO_DATE
    }
}

/**
 * Holds the notes in the single data list.
 */
data class SickNotes(
    val data: List<SickNote>
)
