/*
 * Bundles a page size, optional leading content, an item renderer and the items for a paginated
 * Compose list.
 */
package com.selrorel.common.ui.components.pagination

import androidx.compose.runtime.Composable
import com.selrorel.common.ui.interfaces.PaginationCardData

data class PaginationData<T : PaginationCardData>(
    val itemsPerPage: Int = 10,
    val contentBeforeItems: @Composable () -> Unit = {},
    val itemContent: @Composable (T) -> Unit,
    val items: List<T>,
)
