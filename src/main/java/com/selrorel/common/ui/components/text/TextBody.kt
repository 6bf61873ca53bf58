/*
 * Compose helpers that draw body text in the theme's medium body style and attach test and
 * accessibility semantics through handleSemantics. The resource-id TextBody overload resolves its
 * string and hands off to the text-plus-resource-id overload. That overload turns the id into its
 * resource entry name and hands off again to the plain-text overload, which draws the Text.
 * TextBodyAnnotated parses its resource as HTML instead. The AnnotatedString overload has no bold
 * option and always uses the regular style.
 */
package com.selrorel.common.ui.components.text

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign

import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.extensions.handleSemantics
import com.selrorel.common.ui.util.resourceEntryName

/**
 * The getter is Composable because it reads typography from the theme in composition, so it is
 * read again on each access and can only be used from composable code.
 */
val textBodyStyle: TextStyle
  @Composable
  get() = MeineBigTheme.typography.textBodyMedium

val textBodyStyleBold: TextStyle
  @Composable
  get() = MeineBigTheme.typography.textBodyMediumBold

@Composable
fun TextBodyAnnotated(
  @StringRes resourceId: Int,
  modifier: Modifier = Modifier,
  testElement: String = "text",
  color: Color = MeineBigTheme.colors.backgroundFlat_text,
  clearSemantics: Boolean = false,
  @StringRes a11yId: Int? = null,
  textAlign: TextAlign? = null,
  bold: Boolean = false,
) {
  // A null a11yId leaves a11yText null, so handleSemantics gets no replacement text for
  // accessibility.
  val a11yText = a11yId?.let { stringResource(it) }
  // The string resource is interpreted as HTML markup.
  val text = AnnotatedString.fromHtml(stringResource(resourceId))
  // The resource's entry name becomes the test identifier, so tests can find this text by resource
  // name instead of by its displayed wording.
  val resourceName: String = resourceEntryName(resourceId)
  Text(
    text = text,
    modifier =
      modifier.handleSemantics(
        testIdentifier = resourceName,
        clearSemantics = clearSemantics,
        testElement = testElement,
        a11yText = a11yText,
      ),
    color = color,
    textAlign = textAlign,
    style = if (bold) textBodyStyleBold else textBodyStyle,
  )
}

@Composable
fun TextBody(
  @StringRes resourceId: Int,
  modifier: Modifier = Modifier,
  color: Color = MeineBigTheme.colors.backgroundFlat_text,
  testElement: String = "text",
  @StringRes a11yId: Int? = null,
  textAlign: TextAlign? = null,
  bold: Boolean = false,
  clearSemantics: Boolean = false,
) {
  // Passing resourceId on as testResourceId makes the test identifier always come from the same
  // resource as the displayed string.
  TextBody(
    text = stringResource(resourceId),
    testResourceId = resourceId,
    modifier = modifier,
    color = color,
    testElement = testElement,
    a11yId = a11yId,
    clearSemantics = clearSemantics,
    textAlign = textAlign,
    bold = bold,
  )
}

@Composable
fun TextBody(
  text: String,
  @StringRes testResourceId: Int?,
  modifier: Modifier = Modifier,
  color: Color = MeineBigTheme.colors.backgroundFlat_text,
  testElement: String = "text",
  @StringRes a11yId: Int? = null,
  clearSemantics: Boolean = false,
  textAlign: TextAlign? = null,
  bold: Boolean = false,
) {
  // A null testResourceId gives a null testIdentifier without calling resourceEntryName.
  TextBody(
    text = text,
    testIdentifier = testResourceId?.let { resourceEntryName(it) },
    modifier = modifier,
    color = color,
    testElement = testElement,
    a11yId = a11yId,
    clearSemantics = clearSemantics,
    textAlign = textAlign,
    bold = bold,
  )
}

@Composable
fun TextBody(
  text: String,
  modifier: Modifier = Modifier,
  color: Color = MeineBigTheme.colors.backgroundFlat_text,
  testIdentifier: String? = null,
  testElement: String = "text",
  @StringRes a11yId: Int? = null,
  clearSemantics: Boolean = false,
  textAlign: TextAlign? = null,
  bold: Boolean = false,
) {
  // The bold flag only switches between the two body styles. Color and textAlign pass straight
  // through, and a null textAlign leaves the Text default in place.
  Text(
    text = text,
    modifier =
      modifier.handleSemantics(
        testIdentifier = testIdentifier,
        clearSemantics = clearSemantics,
        testElement = testElement,
        a11yText = a11yId?.let { stringResource(it) },
      ),
    color = color,
    textAlign = textAlign,
    style = if (bold) textBodyStyleBold else textBodyStyle,
  )
}

@Composable
fun TextBody(
  text: AnnotatedString,
  modifier: Modifier = Modifier,
  color: Color = MeineBigTheme.colors.backgroundFlat_text,
  testIdentifier: String? = null,
  testElement: String = "text",
  @StringRes a11yId: Int? = null,
  clearSemantics: Boolean = false,
  textAlign: TextAlign? = null,
) {
  // The style is fixed to the regular body style, so any bold must come from spans inside the
  // AnnotatedString itself.
  Text(
    text = text,
    modifier =
      modifier.handleSemantics(
        testIdentifier = testIdentifier,
        clearSemantics = clearSemantics,
        testElement = testElement,
        a11yText = a11yId?.let { stringResource(it) },
      ),
    color = color,
    textAlign = textAlign,
    style = textBodyStyle,
  )
}
