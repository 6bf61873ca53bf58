/*
 * Shows a padded column with a centred title, a spacer and a lazily built list of rows made from a
 * key-to-label map. Tapping a row passes that row's key to the caller's callback. The row whose
 * key equals the given selection shows a checkmark. No selection state is kept here, so the caller
 * must hold the selection and recompose with the new value. Test tags come from resource ids
 * looked up by item key.
 */
package com.selrorel.common.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.extensions.bigTestTag
import com.selrorel.common.ui.util.resourceEntryName

/**
 * Map keys identify items and are what the callback receives, while map values are the visible
 * labels; rows appear in the map's iteration order, which for mapOf is insertion order.
 */
@Composable
fun BottomSheetList(
    title: String,
    items: Map<String, String>,
    testResourceIdsForList: Map<String, Int>,
    onItemSelect: (String) -> Unit,
    currentSelection: String?,
    testTitleResourceName: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        Text(
            modifier = Modifier
                .bigTestTag(testTitleResourceName, "text")
                .align(Alignment.CenterHorizontally),
            text = title,
            fontSize = 20.sp,
            color = MeineBigTheme.colors.card.primary_headline,
            style = hindMedium.bodyMedium,
            lineHeight = 24.sp,
        )

        VerticalSpacer()

        LazyColumn {
            // toList turns the map into key-label pairs so itemsIndexed can supply a position; the
            // index is used only for the fallback test tag.
            itemsIndexed(items.toList()) { index, entry ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemSelect(entry.first) },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tag identifier is the entry name of the resource id mapped to this key,
                    // or the position, so a third entry with no mapping is tagged item_2.
                    Text(
                        modifier = Modifier
                            .padding(
                                vertical = 16.dp
                            )
                            .bigTestTag(
                                identifier = testResourceIdsForList[entry.first]?.let { resourceEntryName(it) }
                                        ?: ("item_$index"), // Without a resource id, tag by position
                                element = "button"
                            ),
                        text = entry.second,
                        color = MeineBigTheme.colors.backgroundFlat_headline,
                        fontSize = 16.sp,
                        style = hindMedium.bodyMedium,
                        lineHeight = 24.sp,
                    )
                    // Because map keys are unique, at most one row shows the checkmark, and a null
                    // currentSelection marks none.
                    if (entry.first == currentSelection) {
                        // With a null contentDescription, the checkmark carries no text of its own
                        // for accessibility services.
                        Icon(
                            modifier = Modifier.size(
                                20.dp
                            ),
                            painter = painterResource(R.drawable.big_icons_checkmark),
                            tint = MeineBigTheme.colors.card.primary_content,
                            contentDescription = null
                        )
                    }
                }
                // A divider follows every row, including the last one.
                HorizontalDivider()
            }

        }
    }
}

@DefaultPreviews
@Composable
private fun BottomSheetPreviews() {
    MeineBigTheme {
        // Selecting item1 makes the preview show the checkmark on the first row, and each item has
        // a tag resource, so none uses the positional fallback.
        BottomSheetList(
            title = "resources in processes colla  consectetur adipisicing",
            items = mapOf(
                "item1" to "first item",
                "item2" to "second item",
                "item3" to "third item",
            ),
            testResourceIdsForList = mapOf(
                "item1" to R.string.username_testTag,
                "item2" to R.string.password_testTag,
                "item3" to R.string.help_testTag
            ),
            onItemSelect = {},
            currentSelection = "item1",
            testTitleResourceName = "test_title_list"
        )
    }
}
