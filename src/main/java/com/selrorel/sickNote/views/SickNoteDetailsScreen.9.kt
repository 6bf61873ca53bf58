package com.selrorel.sickNote.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.coredomain.model.model.inbox.Diagnosis
import com.selrorel.common.ui.components.buttons.BlueInfoButton
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.TalkBackHelper
import com.selrorel.common.ui.util.handleUniqueTestId
import java.time.LocalDate
import com.selrorel.sickNote.viewModels.SickNoteDetailsViewState

@Composable
fun TextWithBulletPoint(
    text: String,
    testTag: String,
    textDescription: String? = null,
    dialogData: DialogData? = null,
    infoDialogTestTag: String? = null,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null,
    isCommonPrimaryButtonStyle: Boolean = false
) {
    // Tracks whether the text wraps, so the bullet can stick to the first line
    val textMultiLine = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .padding(top = AppDimensions.regularContentPadding * 1.5f)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the text wraps, the bullet is pinned to the top so it sits beside the first line.
        // Otherwise the Row's vertical centering would float it to the middle of the block. The
        // flag is set in onTextLayout, so the first frame is always centered and the next
        // recomposition moves the bullet.
        Text(
            text = "•",
            modifier = (if (textMultiLine.value)
                Modifier.padding(horizontal = 9.dp).align(Alignment.Top)
            else
                Modifier.padding(horizontal = 9.dp)),
            color = MeineBigTheme.colors.card.primary_content,
            style = bigTextRegular.titleMedium
        )
        // Descendants are not merged. The contentDescription is set only when textDescription is
        // non-null, so otherwise the text itself is read out.
        var localModifier = Modifier.semantics(mergeDescendants = false) {
            this.testTag = testTag.handleUniqueTestId()
            textDescription?.let {
                contentDescription = it
            }
        }
        // weight(1f) gives the text only the width left after the bullet and the info button, so
        // long text wraps instead of pushing the button off screen.
        Text(
            modifier = localModifier.weight(1f),
            text = text,
            color = MeineBigTheme.colors.card.primary_text,
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
            lineHeight = AppDimensions.regularLineHeight,
            overflow = TextOverflow.Visible,
            onTextLayout = {
                textMultiLine.value = it.lineCount > 1
            },
            style = bigTextRegular.titleMedium
        )
        // The info button appears only when both the dialog data and its test tag are given.
        // Either one alone shows nothing.
        if (dialogData != null && infoDialogTestTag != null) {
            Spacer(Modifier.width(AppDimensions.regularContentPadding))
            BlueInfoButton(
                infoDialogData = dialogData,
                testTag = infoDialogTestTag,
                onLifecycleEvent = onLifecycleEvent,
                isCommonPrimaryButtonStyle = isCommonPrimaryButtonStyle
            )
        }
    }
}

/**
 * Builds day, month and year joined by single spaces. For 2023-12-29 this gives converter(29) + "
 * " + converter(12) + " 2023".
 */
fun dateContentDescription(date: LocalDate?) : String {
    return TalkBackHelper.dateContentDescriptionConverter(date?.dayOfMonth) + " " +
            TalkBackHelper.dateContentDescriptionConverter(date?.monthValue) + " " +
            date?.year.toString()
}

@DefaultPreviews
@Composable
private fun SickNoteDetailScreenPreview() {
    // The arguments are positional, so their order must match the SickNote constructor.
    val note = SickNote(
        "2023-12-29T00:00:00",
        "2023-12-31T00:00:00",
        true,
        "123456",
        "654321",
        "Doe",
        "Dr",
        "John",
        "Medical Certificate",
        listOf(Diagnosis("G", "F32.19", "Diagnose Text Example", null)),
        true,
        true,
        "2023-12-30T00:00:00",
        true,
        "Sickness Benefit",
        "2024-01-01T00:00:00",
        "2024-01-10T00:00:00",
        "Krankengeld",
        17,
        "benefitProvider",
        true,
        "eAU",
        true,
        "other",
        true,
        false,
        true
    )
    NavBarPreview(
        NavigationProfile.LegalNotice,
        AvailableNavBarItems.navBarItems
    ) {
        SickNoteDetailsScreenUi(SickNoteDetailsViewState(), { _, _ -> }, {}, note, {}, {})
    }
}
