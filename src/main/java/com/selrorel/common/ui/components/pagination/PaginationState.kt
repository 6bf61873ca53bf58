/*
 * Snapshot of a paged list: all items, the shown slice, zero-based page index and navigation
 * flags.
 */
package com.selrorel.common.ui.components.pagination

data class PaginationState(
    val allItems: List<Any> = emptyList(),
    val itemsToDisplay: List<Any> = emptyList(),
    val currentPage: Int = 0,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val itemsPerPage: Int = 10,
)
