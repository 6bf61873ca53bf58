/*
 * Converts a decoded sick-note collection response into the domain SickNotes wrapper. Each entry's
 * attributes object becomes a SickNote field by field, and its diagnosis items become Diagnosis
 * values. The entry's id and type, and the response's links and meta, are not carried over. The
 * function holds no state and only reads its receiver.
 */
package com.selrorel.common.networking.dto.sickNotes

import com.selrorel.common.coredomain.model.model.inbox.Diagnosis
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.networking.model.sickNote.SickNotes

// Entries without attributes are skipped.
fun SickNotesApiDto.toDomain(): SickNotes {
    // The remaining entries keep their order; for example, three entries where the second has null
    // attributes yield a SickNotes holding two items, built from the first and third.
    return SickNotes(data.mapNotNull {
        // Start, end, diagnosis and benefit dates are passed in as the raw values the DTO holds,
        // with no parsing here; diagnosis items map one to one, so an empty list stays empty.
        it.attributes?.let { attributes ->
            SickNote(
                rawSickNoteStart = attributes.sickNoteStart,
                rawSickNoteEnd = attributes.sickNoteEnd,
                workOrOtherAccident = attributes.workOrOtherAccident,
                doctorNumber = attributes.doctorNumber,
                doctorWorkplaceNumber = attributes.doctorWorkplaceNumber,
                doctorName = attributes.doctorName,
                doctorTitle = attributes.doctorTitle,
                doctorFirstname = attributes.doctorFirstname,
                typeOfCertificate = attributes.typeOfCertificate,
                diagnosis = attributes.diagnosis.map { dxItem ->
                    Diagnosis(
                        diagnosisExtras = dxItem.diagnosisExtras,
                        diagnosisCode = dxItem.diagnosisCode,
                        diagnosisText = dxItem.diagnosisText,
                        diagnosisSecurity = dxItem.diagnosisSecurity
                    )
                },
                transitDoctorAssigned = attributes.transitDoctorAssigned,
                finalCertificate = attributes.finalCertificate,
                rawDiagnosisDate = attributes.diagnosisDate,
                sicknessMoney = attributes.sicknessMoney,
                benefit = attributes.benefit,
                rawBenefitStart = attributes.benefitStart,
                rawBenefitEnd = attributes.benefitEnd,
                benefitText = attributes.benefitText,
                benefitType = attributes.benefitType,
                benefitProvider = attributes.benefitProvider,
                medicalRehabilitation = attributes.medicalRehabilitation,
                notificationType = attributes.notificationType,
                otherAccident = attributes.otherAccident,
                other = attributes.other,
                gradualReintegration = attributes.gradualReintegration,
                careService = attributes.careService,
                suffering = attributes.suffering,
            )
        }
    })
}
