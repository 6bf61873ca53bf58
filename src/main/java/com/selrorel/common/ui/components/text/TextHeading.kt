/*
 * Renders a themed heading as a Material3 Text through three overloads that chain into one
 * another. A string resource id is resolved to its text and reused as the test identifier id. That
 * id is turned into a string with resourceEntryName, and the last overload attaches the test tag
 * and picks the typography for the heading level. Colour defaults to the card headline colour and
 * alignment to start.
 */
package com.selrorel.common.ui.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.common.ui.util.extensions.bigTestTag

@Composable
fun TextHeading(
    type: TextHeadingType,
    text: Int,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MeineBigTheme.colors.card.primary_headline,
    testElement: String = "text",
) {
    // The same resource id supplies both the shown string and the test identifier, so the test tag
    // follows the resource rather than the text.
    TextHeading(
        type,
        stringResource(text),
        text,
        modifier,
        textAlign,
        color,
        testElement
    )
}

/**
 * Use this overload when the display text is already a string but the tag should come from a
 * resource, so the text and the tag can come from different sources.
 */
@Composable
fun TextHeading(
    type: TextHeadingType,
    text: String,
    testIdentifierId: Int,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MeineBigTheme.colors.card.primary_headline,
    testElement: String = "text",
) {
    TextHeading(
        type,
        text,
        resourceEntryName(testIdentifierId),
        modifier,
        textAlign,
        color,
        testElement
    )
}

@Composable
fun TextHeading(
    type: TextHeadingType,
    text: String,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MeineBigTheme.colors.card.primary_headline,
    testElement: String = "text",
) {
    val newModifier = modifier.bigTestTag(testIdentifier, testElement)

    // The when covers all six TextHeadingType values, so a new value will not compile until it
    // gets a style here, for example H3 maps to headline3.
    val style = when(type) {
        TextHeadingType.H1 -> MeineBigTheme.typography.headline1
        TextHeadingType.H2 -> MeineBigTheme.typography.headline2
        TextHeadingType.H3 -> MeineBigTheme.typography.headline3
        TextHeadingType.H4 -> MeineBigTheme.typography.headline4
        TextHeadingType.H5 -> MeineBigTheme.typography.headline5
        TextHeadingType.H6 -> MeineBigTheme.typography.headline6
    }
    Text(
        text = text,
        modifier = newModifier,
        color = color,
        textAlign = textAlign,
        style = style,
    )
}
