/*
 * Maps one sick-note record between snake_case JSON keys and Kotlin properties via
 * kotlinx.serialization, with each nested diagnosis entry decoded as a DiagnosisDto. The fifteen
 * keys from work_or_other_accident through suffering have no defaults, so with default Json
 * settings decoding fails if any is absent; every key from sick_note_start onward defaults to
 * null.
 */
package com.selrorel.common.networking.dto.sickNotes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Date fields such as sickNoteStart and benefitEnd stay raw strings with no parsing or format
 * check here, so callers must parse them; benefitType is the only numeric field.
 */
@Serializable
data class SickNoteResourceDto(
    @SerialName("work_or_other_accident") val workOrOtherAccident: Boolean,
    @SerialName("type_of_certificate") val typeOfCertificate: String,
    @SerialName("diagnosis") val diagnosis: List<DiagnosisDto>,
    @SerialName("transit_doctor_assigned") val transitDoctorAssigned: Boolean,
    @SerialName("final_certificate") val finalCertificate: Boolean,
    @SerialName("sickness_money") val sicknessMoney: Boolean,
    @SerialName("benefit") val benefit: String,
    @SerialName("benefit_text") val benefitText: String,
    @SerialName("benefit_provider") val benefitProvider: String,
    @SerialName("medical_rehabilitation") val medicalRehabilitation: Boolean,
    @SerialName("notification_type") val notificationType: String,
    @SerialName("other_accident") val otherAccident: Boolean,
    @SerialName("gradual_reintegration") val gradualReintegration: Boolean,
    @SerialName("care_service") val careService: Boolean,
    @SerialName("suffering") val suffering: Boolean,
    @SerialName("sick_note_start") val sickNoteStart: String? = null,
    @SerialName("sick_note_end") val sickNoteEnd: String? = null,
    @SerialName("doctor_number") val doctorNumber: String? = null,
    @SerialName("doctor_workplace_number") val doctorWorkplaceNumber: String? = null,
    @SerialName("doctor_name") val doctorName: String? = null,
    @SerialName("doctor_title") val doctorTitle: String? = null,
    @SerialName("doctor_firstname") val doctorFirstname: String? = null,
    @SerialName("diagnosis_date") val diagnosisDate: String? = null,
    @SerialName("benefit_start") val benefitStart: String? = null,
    @SerialName("benefit_end") val benefitEnd: String? = null,
    @SerialName("benefit_type") val benefitType: Int? = null,
    @SerialName("other") val other: String? = null,
)
