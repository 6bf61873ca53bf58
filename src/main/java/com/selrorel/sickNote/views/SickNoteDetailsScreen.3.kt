package com.selrorel.sickNote.views

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId

// Header icon: picks a painter and content description by notification type
// and applies a test tag and description to the icon.
@Composable
fun DisplaySickNoteHeaderIcon(sickNoteNotificationType: String, modifier: Modifier = Modifier) {
    // Only the exact, case-sensitive string "eAU" selects the e-variant painter and description;
    // any other value, including an empty string, falls through to the AU icon and text.
    val (painter, iconDescription) =
        if (sickNoteNotificationType == "eAU") {
            Pair(
                painterResource(R.drawable.big_sicknote_e),
                stringResource(id =R.string.SickNoteViewModel_SickNoteCardEAUIconContentDescription)
            )
        }else {
            Pair(
                painterResource(R.drawable.big_sicknote),
                stringResource(id =R.string.SickNoteViewModel_SickNoteCardAUIconContentDescription)
            )

        }

    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .height(40.dp)
            .width(40.dp)
            .semantics {
                testTag = "SickNoteDetailsScreen-SickNoteIcon".handleUniqueTestId()
                // The Icon receives a null contentDescription, so this semantics block is where
                // the description is set, alongside the test tag.
                contentDescription = iconDescription
            },
        tint = MeineBigTheme.colors.card.primary_content
    )
}
