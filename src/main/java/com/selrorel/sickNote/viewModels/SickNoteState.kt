/*
 * Holds the sick-note view's lists and loading flags in one data class; only the four
 * year-selection flags are Compose snapshot state, so only writes to their values trigger
 * recomposition.
 */
package com.selrorel.sickNote.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.selrorel.common.networking.model.sickNote.SickNote

data class SickNoteState(
    var sickNotes: List<SickNote> = emptyList(),
    var sickNotesMap: Map<Int, List<SickNote>> = emptyMap(),
    var selectedYearSickNotes: List<SickNote>? = emptyList(),
    var isSickNoteViewEmpty: Boolean = true,
    var isLoading: Boolean = true,
    var isLoadingTimeout: Boolean = false,
    var isFirstYearSelected: MutableState<Boolean> = mutableStateOf(false),
    var isSecondYearSelected: MutableState<Boolean> = mutableStateOf(false),
    var isThirdYearSelected: MutableState<Boolean> = mutableStateOf(false),
    var isFourthYearSelected: MutableState<Boolean> = mutableStateOf(false),
    var selectedYear: Int = 0,
)
