/*
 * Converts a string of simple HTML into a Compose AnnotatedString. Newlines and tabs are first
 * encoded as HTML, the framework parser builds a Spanned, and each of its spans becomes a span or
 * paragraph style over the same offsets. Bold runs that close inside a heading tag get the theme
 * headline colour and a size that depends on the heading level. Italic, underline, colour and
 * bullet spans map directly, and any other span type is dropped. The plain text is appended last,
 * so every style range indexes into it.
 */
package com.selrorel.common.ui.util.extensions

import android.graphics.Typeface
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextBold

@Composable
fun String.htmlToAnnotatedString(
    useOpenSans: Boolean,
): AnnotatedString {
    // fromHtml treats raw line breaks and tabs like any other whitespace, so they are encoded as a
    // break tag and four non-breaking spaces to survive parsing.
    val html = replace("\n", "<br>").replace("\t", "&nbsp;&nbsp;&nbsp;&nbsp;")
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val fontFamily = if (useOpenSans) {
        bigTextBold.bodyMedium.fontFamily
    } else {
        null
    }

    val fontWeight = if (useOpenSans) {
        bigTextBold.bodyMedium.fontWeight
    } else {
        FontWeight.Bold
    }
    val plainBoldStyle = SpanStyle(
        fontWeight = fontWeight,
        fontFamily = fontFamily
    )

    val spannedStr = spanned.toString()
    val annotatedString = buildAnnotatedString {

        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            // Each span starts from the plain bold style, so a heading's size and colour stay with it.
            var boldStyle = plainBoldStyle

            // look up the source html from the span's text up to the next '>' to detect heading tags
            val spannedSpanStart = spanned.subSequence(start, end).toString().replace("\n", "")
            // The looked-up text runs from the span text's first occurrence in the HTML to the
            // next '>', so it ends at the closing tag: for "<h1>Title</h1>" the text "Title" is
            // found at 4, the '>' at 13, and startTag is "Title</h1".
            val indexStartSpannedSpm = html.indexOf(spannedSpanStart)
            val indexEndSpannableSpm = html.indexOf(">", indexStartSpannedSpm)
            // Span text that is not literal in the HTML (e.g. entities) has no tag to look up.
            val startTag = if (indexStartSpannedSpm < 0 || indexEndSpannableSpm < 0) "" else html.substring(indexStartSpannedSpm, indexEndSpannableSpm)

            // The heading checks are not exclusive: each match reassigns boldStyle, so if several
            // match, the last one checked wins.
            if (startTag.contains("h1")) {
                boldStyle = SpanStyle(
                    color = MeineBigTheme.colors.card.primary_headline,
                    fontSize = 20.sp,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily
                )
            }
            if (startTag.contains("h2")) {
                boldStyle = SpanStyle(
                    color = MeineBigTheme.colors.card.primary_headline,
                    fontSize = 18.sp,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily
                )
            }
            if (startTag.contains("h3")) {
                boldStyle = SpanStyle(
                    color = MeineBigTheme.colors.card.primary_headline,
                    fontSize = 16.sp,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily
                )
            }
            if (startTag.contains("h4")) {
                boldStyle = SpanStyle(
                    color = MeineBigTheme.colors.card.primary_headline,
                    fontSize = 15.sp,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily
                )
            }
            // Only a plain bold StyleSpan takes the heading or bold style; other style values,
            // such as bold-italic, add nothing.
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(boldStyle, start, end)
                    Typeface.ITALIC -> addStyle(
                        SpanStyle(fontStyle = FontStyle.Italic),
                        start,
                        end
                    )
                }

                is UnderlineSpan -> addStyle(
                    SpanStyle(textDecoration = TextDecoration.Underline),
                    start,
                    end
                )

                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)

                is BulletSpan -> addStyle(ParagraphStyle(textIndent = TextIndent(0.sp, 8.sp)), start, end)
            }
        }
        // Styles are added before any text exists. Their offsets come from spanned, whose text is
        // exactly spannedStr, so they line up once it is appended.
        append(spannedStr)
    }

    return annotatedString
}
