package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.sheet.BottomSheetWithCustomList
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun CustomerSupportBottomSheet(
  onDismissRequest: () -> Unit,
  onServiceHotlineClick: () -> Unit,
  onContactFormClick: () -> Unit,
  modifier: Modifier = Modifier,
){
  val headerTitleRes = R.string.BitIamContactSheet_Title
  // Built once without keys: the items show only fixed text and icons, and their order must match
  // the indices handled in onClick.
  val slots = remember {
    listOf<@Composable (Modifier) -> Unit>(
      { itemModifier ->
        CustomerSupportListItem(
          title = "000 0000 00",
          subtitle = "BitIAM_HOTLINE_SUBTITLE_1",
          icon = BootstrapICons.Telephone,
          modifier = itemModifier,
        )
      },
      { itemModifier ->
        CustomerSupportListItem(
          title = "Schreiben Sie uns",
          subtitle = "Formular ausfüllen",
          icon = BootstrapICons.Envelope,
          modifier = itemModifier,
        )
      }
    )
  }

  // Index 0 is the hotline entry, index 1 the contact form entry
  val onClick = remember(onServiceHotlineClick, onContactFormClick) {
    { index: Int ->
      when (index) {
        // Indices other than 0 and 1 fall through the when and do nothing.
        0 -> onServiceHotlineClick()
        1 -> onContactFormClick()
      }
    }
  }

  // The sheet reports taps as slot positions, so onClick must stay in step with the slot order
  // above.
  BottomSheetWithCustomList(
    onDismissRequest = onDismissRequest,
    headerTitleRes = headerTitleRes,
    listItemSlots = slots,
    modifier = modifier,
    onListItemClick = onClick
  )
}

@DefaultPreviews
@Composable
private fun CustomerSupportBottomSheetPreview() {
  MeineBigTheme {
    CustomerSupportBottomSheet(
      onContactFormClick = {},
      onDismissRequest = {},
      onServiceHotlineClick = {},
    )
  }
}
