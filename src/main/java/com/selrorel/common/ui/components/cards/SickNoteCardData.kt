/*
 * Describes one sick-note card for a paginated list, pairing preformatted start and end date
 * strings shown as text with nullable LocalDate values used for their content descriptions.
 */
package com.selrorel.common.ui.components.cards

import com.selrorel.common.ui.interfaces.PaginationCardData
import java.time.LocalDate

/**
 * isESickNote is the only var, so it can change after construction; the two LocalDate fields have
 * no defaults and must always be passed.
 */
data class SickNoteCardData(
    override val title: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val reason: String = "",
    var isESickNote: Boolean = true,
    val action: () -> Unit = {},
    val startDateContentDescription: LocalDate?,
    val endDateContentDescription: LocalDate?
) : PaginationCardData {
    companion object {
        /** Sample card for previews: an electronic sick note over one week. */
        fun getPreviewData() = SickNoteCardData(
            title = "Arbeitsunfähigkeitsbescheinigung",
            startDate = "01.03.2024",
            endDate = "07.03.2024",
            reason = "Erstbescheinigung",
            isESickNote = true,
            startDateContentDescription = LocalDate.of(2024, 3, 1),
            endDateContentDescription = LocalDate.of(2024, 3, 7),
        )
    }
}
