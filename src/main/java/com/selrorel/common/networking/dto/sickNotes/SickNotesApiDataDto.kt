/*
 * Serializable sick-note entry; attributes default to null when the JSON omits them.
 */
package com.selrorel.common.networking.dto.sickNotes

import kotlinx.serialization.Serializable

@Serializable
data class SickNotesApiDataDto(
    val id: String,
    val type: String,
    val attributes: SickNoteResourceDto? = null
)
