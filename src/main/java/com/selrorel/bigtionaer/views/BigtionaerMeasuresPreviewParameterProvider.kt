/*
 * Supplies Compose previews with one BigtionaerMeasuresViewState built entirely from fixed Measure
 * values, so no network or view model is needed to render the measures screen.
 */
package com.selrorel.bigtionaer.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.selrorel.bigtionaer.viewModels.BigtionaerMeasuresViewState
import com.selrorel.common.networking.model.bigtionaer.Measure
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * Preview input: a single state holding three open and three booked measures.
 */
internal class BigtionaerMeasuresPreviewParameterProvider : PreviewParameterProvider<BigtionaerMeasuresViewState> {
    /**
     * The sequence has one element, so each preview using this provider renders once. The open and
     * booked lists hold the same three measures field for field: ids 1 to 3, amounts 100, 200 and
     * 300, and two booking constraints each. Measures 1 and 3 share one set of boolean flags and
     * measure 2 has the opposite set, so every boolean field appears both true and false. Because
     * isBooked is the same in both lists, the list a measure sits in does not follow from its
     * isBooked flag.
     */
    override val values: Sequence<BigtionaerMeasuresViewState> =
        sequenceOf(
            BigtionaerMeasuresViewState(
                openMeasures = listOf(
                    Measure(
                        amount = 100,
                        bookingConstraints = listOf(1, 2),
                        catalogId = "catalog1",
                        comment = "First measure",
                        dateRealized = "2023-01-01",
                        dateReported = "2023-01-02",
                        details = "Details of the first measure",
                        group = "Group A",
                        guid = "guid1",
                        id = 1,
                        isBooked = true,
                        name = "Measure 1",
                        onlineRegistrationAllowed = true,
                        paymentRequirementsExist = true,
                        relevant = true,
                        title = "Title 1",
                        verificationNeeded = false
                    ),
                    Measure(
                        amount = 200,
                        bookingConstraints = listOf(3, 4),
                        catalogId = "catalog2",
                        comment = "Second measure",
                        dateRealized = "2023-02-01",
                        dateReported = "2023-02-02",
                        details = "Details of the second measure",
                        group = "Group B",
                        guid = "guid2",
                        id = 2,
                        isBooked = false,
                        name = "Measure 2",
                        onlineRegistrationAllowed = false,
                        paymentRequirementsExist = false,
                        relevant = false,
                        title = "Title 2",
                        verificationNeeded = true
                    ),
                    Measure(
                        amount = 300,
                        bookingConstraints = listOf(5, 6),
                        catalogId = "catalog3",
                        comment = "Third measure",
                        dateRealized = "2023-03-01",
                        dateReported = "2023-03-02",
                        details = "Details of the third measure",
                        group = "Group C",
                        guid = "guid3",
                        id = 3,
                        isBooked = true,
                        name = "Measure 3",
                        onlineRegistrationAllowed = true,
                        paymentRequirementsExist = true,
                        relevant = true,
                        title = "Title 3",
                        verificationNeeded = false
                    ),
                ),
                bookedMeasures = listOf(
                    Measure(
                        amount = 100,
                        bookingConstraints = listOf(1, 2),
                        catalogId = "catalog1",
                        comment = "First measure",
                        dateRealized = "2023-01-01",
                        dateReported = "2023-01-02",
                        details = "Details of the first measure",
                        group = "Group A",
                        guid = "guid1",
                        id = 1,
                        isBooked = true,
                        name = "Measure 1",
                        onlineRegistrationAllowed = true,
                        paymentRequirementsExist = true,
                        relevant = true,
                        title = "Title 1",
                        verificationNeeded = false,
                    ),
                    Measure(
                        amount = 200,
                        bookingConstraints = listOf(3, 4),
                        catalogId = "catalog2",
                        comment = "Second measure",
                        dateRealized = "2023-02-01",
                        dateReported = "2023-02-02",
                        details = "Details of the second measure",
                        group = "Group B",
                        guid = "guid2",
                        id = 2,
                        isBooked = false,
                        name = "Measure 2",
                        onlineRegistrationAllowed = false,
                        paymentRequirementsExist = false,
                        relevant = false,
                        title = "Title 2",
                        verificationNeeded = true,
                    ),
                    Measure(
                        amount = 300,
                        bookingConstraints = listOf(5, 6),
                        catalogId = "catalog3",
                        comment = "Third measure",
                        dateRealized = "2023-03-01",
                        dateReported = "2023-03-02",
                        details = "Details of the third measure",
                        group = "Group C",
                        guid = "guid3",
                        id = 3,
                        isBooked = true,
                        name = "Measure 3",
                        onlineRegistrationAllowed = true,
                        paymentRequirementsExist = true,
                        relevant = true,
                        title = "Title 3",
                        verificationNeeded = false,
                    ),
                ),
            )
        )
}
