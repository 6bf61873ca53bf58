/*
 * Draws clickable text that is centered, underlined and coloured with the theme's headline colour,
 * and calls onClick when the text is tapped.
 */
package com.selrorel.common.ui.components.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular

@Composable
fun LinkedText(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Takes the theme's titleMedium style and overrides only its colour, alignment and decoration.
  val defaultStyle: TextStyle = bigTextRegular.titleMedium.copy(
    color = MeineBigTheme.colors.backgroundFlat_headline,
    textAlign = TextAlign.Center,
    textDecoration = TextDecoration.Underline,
  )

  val annotatedString = AnnotatedString(
    text = text,
  )

  ClickableText(
    text = annotatedString,
    modifier = modifier,
    style = defaultStyle,
    onClick = { offset: Int ->
      onClick()
    },
  )
}
