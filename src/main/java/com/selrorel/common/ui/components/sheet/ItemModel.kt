package com.selrorel.common.ui.components.sheet

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium

/**
 * One row label of a bottom sheet list, in the same style as the rows of BottomSheetList.
 */
@Composable
fun ItemModel(@StringRes textResourceId: Int, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(textResourceId),
        modifier = modifier,
        color = MeineBigTheme.colors.backgroundFlat_headline,
        fontSize = 16.sp,
        style = hindMedium.bodyMedium,
        lineHeight = 24.sp,
    )
}
