/*
 * Renders a vertical list of text items in Compose, each optionally preceded by a bullet or a
 * running number. The main TextList walks a list of TextListData and emits one Row per item,
 * holding an optional marker Text and the body Text. The String overload wraps each string in
 * TextListData with one shared enumeration type and delegates to it. Body text passes through
 * charSequenceToAnnotatedString, which parses plain Strings as HTML. Two counters persist across
 * the loop: one for the visible number and one for the test tag suffix.
 */
package com.selrorel.common.ui.components.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.htmlToAnnotatedString

@Composable
fun TextList(
    textData: List<TextListData>,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    testTag: String? = null
) {
    // True when the style's font family equals that of either bigTextRegular.bodyMedium or
    // bigTextRegular.titleMedium; the flag is only forwarded to htmlToAnnotatedString when an item
    // is a String.
    val useOpenSans = when (style.fontFamily) {
        bigTextRegular.bodyMedium.fontFamily, bigTextRegular.titleMedium.fontFamily,
        -> {
            true
        }

        else -> false
    }

    Column(modifier = modifier) {
        // itemIndex counts every item from 1 and feeds only the test tag, while numberCounter
        // drives the visible number; for NUMBER, NUMBER, BULLET, NUMBER the markers read 1., 2.,
        // •, 1., but the tags end in item1 through item4.
        var itemIndex = 1
        var numberCounter = 1
        textData.forEach { data ->
            // The semantics block runs lazily, so it needs this item's own index.
            val itemNumber = itemIndex
            Row {
                // NONE items get no marker Text at all, so their body text starts at the Row's
                // start edge with no indent.
                if (data.enumerationType != EnumerationType.NONE) {
                    Text(
                        text = when (data.enumerationType) {
                            EnumerationType.BULLET -> "•"
                            // The counter is read here, before it is advanced below, so the first
                            // numbered item shows "1.".
                            EnumerationType.NUMBER -> "${numberCounter}."
                            else -> {
                                ""
                            }
                        },
                        modifier = when (data.enumerationType == EnumerationType.NUMBER) {
                            // The fixed 24dp width keeps the body text of numbered items at the
                            // same offset whether the number has one or two digits, as long as it
                            // fits.
                            true -> {
                                Modifier
                                    .padding(
                                        start = 10.dp
                                    )
                                    .width(
                                        24.dp
                                    )
                            }

                            false -> {
                                // Bullets get 9dp on both sides and no fixed width, so their
                                // indent differs from that of numbered items.
                                Modifier.padding(horizontal = 9.dp)
                            }
                        },
                        style = style
                    )
                }
                // Numbering restarts after any item that is not numbered.
                numberCounter = when (data.enumerationType == EnumerationType.NUMBER) {
                    true -> {
                        numberCounter + 1
                    }

                    false -> {
                        1
                    }
                }
                Text(
                    text = charSequenceToAnnotatedString(data.text, useOpenSans = useOpenSans),
                    modifier = Modifier.semantics {
                        testTag?.let { tag ->
                            this.testTag = handleUniqueTestId(tag + "-item$itemNumber")
                        }
                        data.textDescription?.let { contentDescription = it }
                    },
                    style = style
                )
            }
            itemIndex += 1
        }
    }
}

@Composable
fun TextList(
    strings: List<String>,
    modifier: Modifier = Modifier,
    enumerationType: EnumerationType = EnumerationType.BULLET,
    style: TextStyle = LocalTextStyle.current,
    testTag: String? = null
) {
    // Every string gets the same enumeration type, which defaults to BULLET, so a list with mixed
    // markers needs the TextListData overload.
    TextList(
        textData = strings.map { text ->
            TextListData(
                text = text,
                enumerationType = enumerationType
            )
        },
        modifier = modifier,
        style = style,
        testTag = testTag
    )
}

/**
 * An AnnotatedString passes through unchanged, a String is parsed as HTML, and any other
 * CharSequence is flattened with toString, which drops any styling spans it carried.
 */
@Composable
private fun charSequenceToAnnotatedString(sequence: CharSequence, useOpenSans: Boolean) = when (sequence) {
    is AnnotatedString -> sequence
    is String -> sequence.htmlToAnnotatedString(useOpenSans = useOpenSans)
    else -> AnnotatedString(text = sequence.toString())
}

@DefaultPreviews
@Composable
private fun TextListPreview() {
    // Shows one list of each enumeration type under its own heading, inside NavBarPreview with the
    // dashboard route and mock nav bar items.
    NavBarPreview(
        currentRoute = PreviewDefaultsRouteMocks.routeDashboard,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems
    ) {
        Text(
            text = "This is a list",
            style = bigTextRegular.titleMedium
        )
        Column(
            modifier = Modifier
                .padding(
                    vertical = 8.dp
                )
        ) {
            TextList(
                strings = listOf(
                    "This is a bullet.",
                    "This is also a bullet.",
                    "And this too!"
                )
            )
        }
        Text(
            text = "This is a numbered list",
            style = bigTextRegular.titleMedium
        )
        Column(
            modifier = Modifier
                .padding(
                    vertical = 8.dp
                )
        ) {
            TextList(
                strings = listOf(
                    "This is number 1.",
                    "This is number 2.",
                    "This is number 3. But a bit longer than the others."
                ),
                enumerationType = EnumerationType.NUMBER
            )
        }

        Text(
            text = "This is a list with no enumeration",
            style = bigTextRegular.titleMedium
        )
        Column(
            modifier = Modifier
                .padding(
                    vertical = 8.dp
                )
        ) {
            TextList(
                strings = listOf(
                    "This is a text.",
                    "This is also a text.",
                    "And this too!"
                ),
                enumerationType = EnumerationType.NONE
            )
        }
    }
}
