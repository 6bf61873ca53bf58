/*
 * Shows one sick note as a scrolling detail view, wrapped in appSecurity, which receives the
 * flush, login and navigation callbacks. The content stacks sections top to bottom: a header icon
 * chosen from the note's notification type, the dates, then up to five optional blocks, and
 * finally the PDF buttons. Each optional block is drawn only when its data is present, and it
 * brings its own divider, so hidden sections leave no empty gaps or doubled lines. The diagnosis,
 * addition, measures and benefit sections get trackEvent, and initiatePdfCreation goes only to the
 * PDF buttons.
 */
package com.selrorel.sickNote.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.selrorel.common.coredomain.model.model.inbox.Diagnosis
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * The note and diagnosis are read directly on each recomposition, and the only state held here is
 * the remembered scroll state. Three callbacks (flushMultiavatarAndSharedPrefs, setNavigation,
 * returnToLogin) go to appSecurity unchanged, and returnToSickNoteList is passed nowhere in this
 * function.
 */
@Composable
fun SickNoteDetailsScreenUi(
    flushMultiavatarAndSharedPrefs: () -> Unit,
    returnToLogin: () -> Unit,
    returnToSickNoteList: () -> Unit,
    setNavigation: (String) -> Unit,
    note: SickNote,
    diagnosis: Diagnosis?,
    kundenkonto: KundenUserAccount,
    trackEvent: (Lifecycle.Event, Map<String, String>) -> Unit,
    initiatePdfCreation: (Boolean) -> Unit
) {
    // Wrapper for security
    appSecurity(
        flushMultiavatarAndSharedPrefs = flushMultiavatarAndSharedPrefs,
        setNavigation = setNavigation,
        returnToLogin = returnToLogin,
        content = {

            // Main details screen
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MeineBigTheme.colors.backgroundFlat_background),
                contentAlignment = Alignment.TopStart
            ) {

                // Screen logic and content
                ScrollIndicator {
                    // rememberScrollState keeps the scroll offset across recompositions, and
                    // ScrollIndicator wraps this column. Because background comes before padding
                    // in the modifier chain, the card colour also fills the padded margin, and the
                    // content sits inset by regularContentPadding.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxSize()
                            .background(color = MeineBigTheme.colors.card.primary_background)
                            .padding(AppDimensions.regularContentPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Header Icon
                        DisplaySickNoteHeaderIcon(
                            sickNoteNotificationType = note.notificationType
                        )

                        // The 8 dp gap separates the header icon from the dates. The dates section
                        // and the divider after it are always drawn, so the first divider never
                        // depends on any optional field.
                        Spacer(modifier = Modifier.height(8.dp))

                        // Dates
                        DisplayDatesSection(note)

                        // Horizontal Divider
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = MeineBigTheme.colors.card.primary_divider,
                            modifier = Modifier.padding(
                                vertical = AppDimensions.regularContentPadding
                            )
                        )

                        // Diagnose section
                        diagnosis?.let {
                            // This block runs only when diagnosis is non-null, and the divider
                            // sits inside the let so it vanishes together with the section. A null
                            // diagnosis therefore goes straight from the dates divider to the next
                            // block. Because the parameter cannot change, the compiler treats
                            // diagnosis as non-null here, which is why it is passed instead of it.
                            DisplayDiagnoseSection(diagnosis, note, trackEvent)

                            // Horizontal Divider
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MeineBigTheme.colors.card.primary_divider,
                                modifier = Modifier.padding(
                                    vertical = AppDimensions.regularContentPadding
                                )
                            )
                        }

                        // Diagnose Addition
                        if (note.otherAccident || note.suffering) {

                            // Either flag being true is enough to show this block, and both flags
                            // are passed on so the section gets the full pair. For example,
                            // otherAccident = true with suffering = false still renders the
                            // section with false for suffering. If both are false, neither the
                            // section nor its divider appears.
                            DisplayDiagnoseAdditionSection(
                                otherAccident = note.otherAccident,
                                suffering = note.suffering,
                                trackEvent = trackEvent
                            )

                            // Horizontal Divider
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MeineBigTheme.colors.card.primary_divider,
                                modifier = Modifier.padding(
                                    vertical = AppDimensions.regularContentPadding
                                )
                            )
                        }

                        // Necessary Measures
                        if (note.medicalRehabilitation || note.gradualReintegration) {

                            // This uses the same either-flag rule as the addition block. For
                            // example, medicalRehabilitation = false with gradualReintegration =
                            // true shows the section and its trailing divider.
                            DisplayNecessaryMeasuresSection(
                                medicalRehabilitation = note.medicalRehabilitation,
                                gradualReintegration = note.gradualReintegration,
                                trackEvent = trackEvent
                            )

                            // Horizontal Divider
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MeineBigTheme.colors.card.primary_divider,
                                modifier = Modifier.padding(
                                    vertical = AppDimensions.regularContentPadding
                                )
                            )
                        }

                        // Sickness Benefit Case
                        if (note.sicknessMoney || note.finalCertificate) {

                            // sicknessMoney or finalCertificate alone is enough to render this
                            // block, and the section receives both booleans plus trackEvent. With
                            // both false, the layout moves straight to the issuer block or the PDF
                            // buttons.
                            DisplaySicknessBenefitCaseSection(
                                sicknessMoney = note.sicknessMoney,
                                finalCertificate = note.finalCertificate,
                                trackEvent = trackEvent
                            )

                            // Horizontal Divider
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MeineBigTheme.colors.card.primary_divider,
                                modifier = Modifier.padding(
                                    vertical = AppDimensions.regularContentPadding
                                )
                            )
                        }

                        // Issued by
                        if (
                            note.doctorTitle != null ||
                            note.doctorFirstname != null ||
                            note.doctorName != null
                        ) {

                            // Any one non-null name field shows the issuer block, and the three
                            // values are passed through still nullable. For example, only
                            // doctorName set gives title = null and firstname = null. After this
                            // block's divider, the PDF buttons always close the column, whatever
                            // optional sections were drawn above.
                            DisplayIssuedBySection(
                                title = note.doctorTitle,
                                firstname = note.doctorFirstname,
                                name = note.doctorName
                            )

                            // Horizontal Divider
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MeineBigTheme.colors.card.primary_divider,
                                modifier = Modifier.padding(
                                    vertical = AppDimensions.regularContentPadding
                                )
                            )
                        }

                        // PDF buttons
                        DisplayPDFCreationButtons(initiatePdfCreation)
                    }
                }
            }
        }
    )
}
