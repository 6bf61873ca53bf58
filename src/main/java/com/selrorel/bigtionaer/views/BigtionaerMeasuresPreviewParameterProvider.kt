package com.selrorel.bigtionaer.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.selrorel.bigtionaer.viewModels.BigtionaerMeasuresViewState
import com.selrorel.common.networking.model.bigtionaer.Measure
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * Preview input: a single state holding three open and three closed measures, with the
 * resolved-only filter off.
 */
private class BigtionaerMeasuresPreviewParameterProvider : PreviewParameterProvider<BigtionaerMeasuresViewState> {
    override val values: Sequence<BigtionaerMeasuresViewState> =
        sequenceOf(
            BigtionaerMeasuresViewState(
                measuresOpenList = listOf(
                    Measure(
                        cid = 100,
                        tags = listOf(1, 2),
                        uri = "catalog1",
                        title = "First measure",
                        created = "2023-01-01",
                        due_on = "2023-01-02",
                        description = "Details of the first measure",
                        group = "Group A",
                        id = "guid1",
                        completed = 1,
                        past_due = true,
                        probability = "Measure 1",
                        pinned = true,
                        _public = true,
                        resolved = true,
                        translated_title = "Title 1",
                        show_record = false
                    ),
                    Measure(
                        cid = 200,
                        tags = listOf(3, 4),
                        uri = "catalog2",
                        title = "Second measure",
                        created = "2023-02-01",
                        due_on = "2023-02-02",
                        description = "Details of the second measure",
                        group = "Group B",
                        id = "guid2",
                        completed = 2,
                        past_due = false,
                        probability = "Measure 2",
                        pinned = false,
                        _public = false,
                        resolved = false,
                        translated_title = "Title 2",
                        show_record = true
                    ),
                    Measure(
                        cid = 300,
                        tags = listOf(5, 6),
                        uri = "catalog3",
                        title = "Third measure",
                        created = "2023-03-01",
                        due_on = "2023-03-02",
                        description = "Details of the third measure",
                        group = "Group C",
                        id = "guid3",
                        completed = 3,
                        past_due = true,
                        probability = "Measure 3",
                        pinned = true,
                        _public = true,
                        resolved = true,
                        translated_title = "Title 3",
                        show_record = false
                    ),
                ),
                measuresClosedList = listOf(
                    Measure(
                        cid = 100,
                        tags = listOf(1, 2),
                        uri = "catalog1",
                        title = "First measure",
                        created = "2023-01-01",
                        due_on = "2023-01-02",
                        description = "Details of the first measure",
                        group = "Group A",
                        id = "guid1",
                        completed = 1,
                        past_due = true,
                        probability = "Measure 1",
                        pinned = true,
                        _public = true,
                        resolved = true,
                        translated_title = "Title 1",
                        show_record = false,
                    ),
                    Measure(
                        cid = 200,
                        tags = listOf(3, 4),
                        uri = "catalog2",
                        title = "Second measure",
                        created = "2023-02-01",
                        due_on = "2023-02-02",
                        description = "Details of the second measure",
                        group = "Group B",
                        id = "guid2",
                        completed = 2,
                        past_due = false,
                        probability = "Measure 2",
                        pinned = false,
                        _public = false,
                        resolved = false,
                        translated_title = "Title 2",
                        show_record = true,
                    ),
                    Measure(
                        cid = 300,
                        tags = listOf(5, 6),
                        uri = "catalog3",
                        title = "Third measure",
                        created = "2023-03-01",
                        due_on = "2023-03-02",
                        description = "Details of the third measure",
                        group = "Group C",
                        id = "guid3",
                        completed = 3,
                        past_due = true,
                        probability = "Measure 3",
                        pinned = true,
                        _public = true,
                        resolved = true,
                        translated_title = "Title 3",
                        show_record = false,
                    ),
                ),
                showOnlyResolvedMeasures = false,
            )
        )
}
