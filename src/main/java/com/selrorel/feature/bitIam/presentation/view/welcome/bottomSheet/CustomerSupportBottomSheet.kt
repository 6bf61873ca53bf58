/*
 * Builds a bottom sheet with two support entries, a hotline and a contact form, and sends taps on
 * them to the caller's callbacks. The entries are composable slots kept in a remembered list.
 * BottomSheetWithCustomList draws these slots and passes an Int index to the remembered onClick
 * lambda, which maps it to a callback. The order of the slots must match that index mapping, so
 * reordering the list without changing the when would send taps to the wrong callback. A private
 * composable lays out each entry, and a preview shows the sheet inside MeineBigTheme.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType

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
  // Remembered without keys because the entries' texts and icons are fixed, so the list is built
  // only once for this composition.
  val slots = remember {
    listOf<@Composable ColumnScope.() -> Unit>(
      {
        CustomerSupportListItem(
          title = "000 0000 00",
          subtitle = "BitIAM_HOTLINE_SUBTITLE_1",
          icon = BootstrapIcons.Telephone,
          modifier = Modifier,
        )
      },
      {
        CustomerSupportListItem(
          title = "Schreiben Sie uns",
          subtitle = "Formular ausfüllen",
          icon = BootstrapIcons.Envelope,
          modifier = Modifier,
        )
      }
    )
  }

  // Index 0 is the hotline entry, index 1 the contact form entry
  val onClick = remember(onServiceHotlineClick, onContactFormClick) {
    { index: Int ->
      when (index) {
        // Any index other than 0 or 1 matches no branch, so the tap is ignored.
        0 -> onServiceHotlineClick()
        1 -> onContactFormClick()
      }
    }
  }

  // The title is passed as a string resource id, not as text, so the sheet looks up the string
  // itself.
  BottomSheetWithCustomList(
    onDismissRequest = onDismissRequest,
    titleResourceId = headerTitleRes,
    items = slots,
    modifier = modifier,
    onItemClick = onClick
  )
}

/**
 * Icons of the support entries.
 */
private object BootstrapIcons {
  @DrawableRes val Telephone: Int = R.drawable.big_telephon
  @DrawableRes val Envelope: Int = R.drawable.big_light_briefumschlag
}

/**
 * One support entry: icon before a title with a subtitle below it.
 */
@Composable
private fun CustomerSupportListItem(
  title: String,
  subtitle: String,
  @DrawableRes icon: Int,
  modifier: Modifier = Modifier,
) {
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    CustomImage(imageId = icon)
    // Keeps a fixed 16dp gap between the icon and the text column.
    Spacer(modifier = Modifier.width(16.dp))
    Column {
      // The title doubles as the test identifier, so each entry gets a distinct identifier only
      // while the titles differ.
      TextHeading(type = TextHeadingType.H5, text = title, testIdentifier = title)
      TextBody(text = subtitle)
    }
  }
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
