/*
 * Shows a bottom sheet whose body is a scrolling list of caller-supplied composable rows, each
 * reporting taps by its position. BottomSheetWithCustomList passes the dismiss callback, modifier
 * and title resource straight to BottomSheet and fills its content with a LazyColumn. Each row is
 * wrapped in a full-width clickable Column padded by 16dp above and below, then followed by a
 * Divider. The preview renders it inside the app theme.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.selrorel.common.ui.components.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.components.Divider
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * Even with the default no-op onItemClick, every row is still clickable and gets click semantics.
 */
@Composable
fun BottomSheetWithCustomList(
    onDismissRequest: () -> Unit,
    @StringRes titleResourceId: Int,
    items: List<@Composable ColumnScope.() -> Unit>,
    modifier: Modifier = Modifier,
    onItemClick: (Int) -> Unit = { }
) {
    BottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        titleResourceId = titleResourceId,
        content = {
            LazyColumn(
                content = remember<LazyListScope.() -> Unit>(items, onItemClick) {
                    {
                        // The surrounding remember rebuilds this list lambda only when the items
                        // list or the onItemClick instance changes, so callers that create a new
                        // list or lambda on each recomposition rebuild it every time. Here index
                        // is the row's position in items, so tapping the third row calls
                        // onItemClick(2).
                        itemsIndexed(
                            items
                        ) { index, item ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    // Merge each row's content into a single accessibility node
                                    .semantics(mergeDescendants = true) { }
                                    .clickable { onItemClick(index) },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                content = {
                                    Spacer(modifier = Modifier.height(16.dp))
                                    item()
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            )
                            // The divider follows every row, including the last, so three items
                            // draw three dividers.
                            Divider()
                        }
                    }
                },
            )
        }
    )
}

/**
 * Preview with three identical text rows, a platform string as title and no click handler.
 */
@DefaultPreviews
@Composable
private fun BottomSheetWithCustomListPreview() {
    MeineBigTheme {
        BottomSheetWithCustomList(
            onDismissRequest = { },
            titleResourceId = android.R.string.ok,
            items = listOf(
                {
                    Text(
                        text = "te",
                    )
                },
                {
                    Text(
                        text = "te",
                    )
                },
                {
                    Text(
                        text = "te",
                    )
                }

            ),
        )
    }

}
