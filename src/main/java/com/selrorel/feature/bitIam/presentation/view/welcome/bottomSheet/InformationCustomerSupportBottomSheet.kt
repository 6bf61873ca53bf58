/*
 * Shows a bottom sheet of four entries (service hotline, contact form, registration, imprint),
 * each a heading over body text. A click on an entry is sent to one of four callbacks, chosen by
 * the entry's position in the list. The position of each entry in columnItems and the index
 * branches in onItemClick must stay in the same order.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.sheet.BottomSheetWithCustomList
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun InformationCustomerSupportBottomSheet(
    onDismissRequest: () -> Unit,
    onServiceHotlineClick: () -> Unit,
    onContactFormClick: () -> Unit,
    onRegistrationClick: () -> Unit,
    onImprintClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember has no keys, so the list is built once while this composable stays in composition.
    // It cannot go stale because the lambdas capture no parameters, only fixed string resources.
    val columnItems =
        remember {
            // List order sets the indices 0 to 3 that onItemClick matches on. Reordering,
            // inserting or removing an entry means updating the when below as well.
            listOf<@Composable ColumnScope.() -> Unit>(
                {
                    TextHeading(
                        type = TextHeadingType.H5,
                        text = R.string.BitIamContactSheet_Hotline_Title,
                    )
                    TextBody(resourceId = R.string.BitIamContactSheet_Hotline_Text)
                },
                {
                    TextHeading(
                        type = TextHeadingType.H5,
                        text = R.string.BitIamContactSheet_Contact_Title,
                    )
                    TextBody(resourceId = R.string.BitIamContactSheet_Contact_Text)
                },
                {
                    TextHeading(
                        type = TextHeadingType.H5,
                        text = R.string.BitIamInformationSheet_Registration_Title,
                    )
                    TextBody(resourceId = R.string.BitIamInformationSheet_RegistrationText)
                },
                {
                    TextHeading(
                        type = TextHeadingType.H5,
                        text = R.string.BitIamInformationSheet_Imprint_Title,
                    )
                    TextBody(resourceId = R.string.BitIamInformationSheet_ImpressumText)
                },
            )
        }

    BottomSheetWithCustomList(
        onDismissRequest = onDismissRequest,
        titleResourceId = R.string.BitIamInformationSheet_Title,
        items = columnItems,
        modifier = modifier,
        // id is the index of the clicked entry in columnItems
        onItemClick = { id ->
            when (id) {
                // Index 0 is the first entry, the hotline block. An id outside 0..3 matches no
                // branch and the click does nothing.
                0 -> onServiceHotlineClick()
                1 -> onContactFormClick()
                2 -> onRegistrationClick()
                3 -> onImprintClick()
            }
        },
    )
}

/**
 * Preview inside the app theme with no-op callbacks, so clicks and dismiss do nothing.
 */
@DefaultPreviews
@Composable
private fun InformationCustomerSupportBottomSheetPreview() {
    MeineBigTheme {
        InformationCustomerSupportBottomSheet(
            onDismissRequest = {},
            onServiceHotlineClick = {},
            onContactFormClick = {},
            onRegistrationClick = {},
            onImprintClick = {},
        )
    }
}
