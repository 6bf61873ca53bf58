/*
 * Renders a vertical column of paragraphs, one for each entry in textList, and parses each entry
 * from HTML into an annotated string with the Open Sans option. Each paragraph gets padding and
 * fixed theme colour and sizing. It also gets an indexed test tag and the accessibility
 * description at the same position in descriptionList.
 */
package com.selrorel.common.ui.components.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.htmlToAnnotatedString

@Composable
fun TextChapters(
    textList: List<String>,
    descriptionList: List<String>,
    testId: String,
    modifier: Modifier = Modifier,
) {
    Column {
        // The caller's modifier goes on every chapter's Text, not on the Column, so its effects
        // repeat for each paragraph.
        textList.forEachIndexed { index, text ->
            Text(
                text = text.htmlToAnnotatedString(useOpenSans = true),
                modifier = modifier
                    .padding(AppDimensions.regularContentPadding)
                    .semantics(mergeDescendants = false) {
                        // The index suffix keeps tags apart for each chapter: testId "faq" gives
                        // "faq-chapter-text-0", "faq-chapter-text-1" before handleUniqueTestId
                        // processes them.
                        testTag = "$testId-chapter-text-$index".handleUniqueTestId()
                        // descriptionList needs at least as many entries as textList, or this
                        // indexing throws for the extra chapters.
                        contentDescription = descriptionList[index]
                    },
                color = MeineBigTheme.colors.card.primary_text,
                fontSize = 15.sp,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Visible,
                style = bigTextRegular.titleMedium,
            )
        }
    }
}
