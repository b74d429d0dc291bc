package us.zoom.uinova.compose

import android.text.Html
import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/**
 * Renders HTML-ish text whose links open on click, through onClickUrl when given, otherwise
 * through the platform URI handler. Style and link color default to the current theme's text
 * and link colors.
 */
@Composable
fun RichText(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = TextStyle(color = ZMPrismThemeColors.getColors().textPrimary),
    linkColor: Color = ZMPrismThemeColors.getColors().textHighlight,
    onClickUrl: ((String) -> Unit)? = null,
) {
    val uriHandler = LocalUriHandler.current
    // Turn line breaks into HTML breaks and collect the link spans
    val spanned = Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY)
    val urls = spanned.getSpans(0, spanned.length, URLSpan::class.java)
    val plainText = spanned.toString()
    val linkRanges = ArrayList<AnnotatedString.Range<SpanStyle>>()
    for (urlSpan in urls) {
        val spanStart = spanned.getSpanStart(urlSpan)
        val spanEnd = spanned.getSpanEnd(urlSpan)
        // A position of -1 means the span is not attached. Such spans, reversed ranges and
        // empty URLs get no link style.
        if (spanStart != -1 && spanEnd != -1 && spanStart <= spanEnd && urlSpan.url.isNotEmpty()) {
            linkRanges.add(AnnotatedString.Range(SpanStyle(color = linkColor), spanStart, spanEnd))
        }
    }
    ClickableText(
        text = AnnotatedString(plainText, linkRanges),
        modifier = modifier,
        style = textStyle,
    ) { offset ->
        // Every span containing the offset fires (end exclusive); empty URLs are ignored.
        for (urlSpan in urls) {
            val url = urlSpan.url
            if (url.isNotEmpty()) {
                val spanStart = spanned.getSpanStart(urlSpan)
                val spanEnd = spanned.getSpanEnd(urlSpan)
                if (spanStart != -1 && spanEnd != -1 && spanStart <= spanEnd && offset in spanStart until spanEnd) {
                    if (onClickUrl != null) onClickUrl(url) else uriHandler.openUri(url)
                }
            }
        }
    }
}
