/*
 * Shows a text label in the theme's control-button typography. Test identifier, accessibility text
 * or cleared semantics are applied through handleSemantics, followed by a 2 dp top padding. A
 * private preview renders two such labels inside the theme.
 */
package com.selrorel.common.ui.components.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.extensions.handleSemantics

/**
 * With no color argument, the label takes the surrounding LocalContentColor.
 */
@Composable
fun TextControlButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    testIdentifier: String? = null,
    testElement: String = "text",
    a11yText: String? = null,
    clearSemantics: Boolean = false,
    textAlign: TextAlign = TextAlign.Center,
) {
    // handleSemantics is chained before padding, so its semantics wrap the padded text.
    Text(
        text = text,
        modifier = modifier.handleSemantics(
            clearSemantics = clearSemantics,
            testIdentifier = testIdentifier,
            testElement = testElement,
            a11yText = a11yText,
        ).padding(top = 2.dp),
        color = color,
        textAlign = textAlign,
        style = textStyle,
    )
}

/**
 * The getter is composable because it reads MeineBigTheme.typography, which is only reachable
 * during composition.
 */
private val textStyle: TextStyle
    @Composable
    get() = MeineBigTheme.typography.controlButton

/**
 * Preview with a one-letter and a longer label to compare sizing.
 */
@DefaultPreviews
@Composable
private fun Preview() {
    MeineBigTheme {
        Column {
            TextControlButton("A")
            TextControlButton("Test")
        }
    }
}
