/*
 * Holds a list's paging state in one StateFlow for the UI. initItems and updateItems swap the full
 * list and clamp the page, while nextPage and previousPage step it by one. Each then calls
 * loadItems, which slices the page and recomputes both flags from the new page index.
 */
package com.selrorel.common.ui.components.pagination

import androidx.lifecycle.ViewModel
import com.selrorel.common.tracking.TrackingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PaginationViewModel @Inject constructor(
    val trackingManager: TrackingManager
) : ViewModel() {
    private val _uiState: MutableStateFlow<PaginationState> = MutableStateFlow(PaginationState())
    val uiState: StateFlow<PaginationState> = _uiState.asStateFlow()

    fun initItems(items: List<Any>, itemsPerPage: Int) {
        // itemsPerPage must be above zero, as it divides here. With 25 items at 10 per page,
        // max(24, 0) / 10 = 2, so a kept page 5 drops to 2, and an empty list gives page 0.
        _uiState.update { it.copy(allItems = items, itemsPerPage = itemsPerPage, currentPage = min(it.currentPage, max(items.size - 1, 0) / itemsPerPage)) }
        loadItems()
    }

    private fun loadItems() {
        val start = _uiState.value.currentPage * _uiState.value.itemsPerPage
        // The last page may be short: page 2 of 25 items at 10 per page runs from 20 to 25.
        val end = min(start + _uiState.value.itemsPerPage, _uiState.value.allItems.size)
        _uiState.update {
            it.copy(
                itemsToDisplay = _uiState.value.allItems.subList(start, end),
                hasNextPage = hasNextPage(),
                hasPreviousPage = hasPreviousPage(),
            )
        }
    }

    fun updateItems(items: List<Any>) {
        // The page turned to stays (the sick-note list hands its items over on each redraw); a shorter
        // list moves it back to its own last page.
        _uiState.update { it.copy(allItems = items, currentPage = min(it.currentPage, max(items.size - 1, 0) / it.itemsPerPage)) }
        loadItems()
    }

    fun nextPage() {
        if (uiState.value.hasNextPage) {
            _uiState.update { it.copy(currentPage = uiState.value.currentPage + 1) }
            loadItems()
        }
    }

    fun previousPage() {
        if (uiState.value.hasPreviousPage) {
            _uiState.update { it.copy(currentPage = uiState.value.currentPage - 1) }
            loadItems()
        }
    }

    private fun hasNextPage(): Boolean {
        // At 10 per page, page 1 has a next page only from 21 items on, since 20 < 20 fails.
        return ((uiState.value.currentPage + 1) * uiState.value.itemsPerPage < uiState.value.allItems.size)
    }

    private fun hasPreviousPage(): Boolean {
        return uiState.value.currentPage > 0
    }
}
