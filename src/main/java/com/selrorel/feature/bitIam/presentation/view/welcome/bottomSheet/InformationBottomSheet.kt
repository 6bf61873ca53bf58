/*
 * Shows an information bottom sheet with two fixed entries and sends a tap on either entry to its
 * own callback. The remembered item composables and click handler go to BottomSheetWithCustomList,
 * whose onItemClick receives an Int index.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.sheet.BottomSheetWithCustomList
import com.selrorel.common.ui.components.sheet.ItemModel
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun InformationBottomSheet(
    onDismissRequest: () -> Unit,
    onRegistrationClick: () -> Unit,
    onImprintClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Built once per composition. The order of this list fixes the indexes that onItemClick
    // matches below.
    val list = remember {
        listOf<@Composable ColumnScope.() -> Unit>(
            @Composable { ItemModel(R.string.BitIamInformationSheet_Registration_Title) },
            @Composable { ItemModel(R.string.BitIamInformationSheet_Imprint_Title) }
        )
    }
    // Rebuilt only when either callback changes, so a stale lambda is not kept. Any index other
    // than 0 or 1 does nothing.
    val onItemClick = remember(onRegistrationClick,onImprintClick) {
        { index: Int ->
            when (index) {
                0 -> onRegistrationClick()
                1 -> onImprintClick()
            }
        }
    }
    BottomSheetWithCustomList(
        onDismissRequest = onDismissRequest,
        titleResourceId = R.string.BitIamInformationSheet_Title,
        items = list,
        modifier = modifier,
        onItemClick = onItemClick
    )
}

/**
 * A design-time preview with no-op callbacks.
 */
@[Composable DefaultPreviews]
private fun InformationBottomSheetPreview(){

    MeineBigTheme(
    ) {
        InformationBottomSheet(
            onDismissRequest = {},
            onRegistrationClick = {},
            onImprintClick = {}
        )
    }

}
