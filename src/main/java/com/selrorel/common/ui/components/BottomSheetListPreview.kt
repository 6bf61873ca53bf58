package com.selrorel.common.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun BottomSheetListPreview() {
    Surface {
        // Sample data only: three options, none preselected, no test resource ids, and a no-op
        // callback, so picking an item changes nothing.
        BottomSheetList(
            title = "Title",
            items = mapOf("1" to "Item 1", "2" to "Item 2", "3" to "Item 3"),
            testResourceIdsForList = emptyMap(),
            onItemSelect = {},
            currentSelection = null,
            testTitleResourceName = "FeedbackScreen_DataProcessingDeclaration",
            modifier = Modifier.fillMaxSize()
        )
    }
}
