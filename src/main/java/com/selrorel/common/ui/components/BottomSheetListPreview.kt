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
        // Sample data only: three options, none preselected because of the empty map, and a no-op
        // callback, so picking an item changes nothing.
        BottomSheetList(
            title = "Title",
            options = mapOf("1" to "Item 1", "2" to "Item 2", "3" to "Item 3"),
            previouslySelectedDayOptions = emptyMap(),
            onSelected = {},
            testIdLatestPart = "Item 1",
            screenTestId = "FeedbackScreen_DataProcessingDeclaration",
            modifier = Modifier.fillMaxSize()
        )
    }
}
