/*
 * Wraps the markdown library's MarkdownText composable under the app's own parameter names and
 * passes every argument straight through.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import dev.jeziellago.compose.markdowntext.MarkdownText

@Composable
fun MarkDown(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    align: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontResource: Int? = null,
    style: TextStyle = LocalTextStyle.current,
    viewId: Int? = null,
    handleLinkClick: (() -> Unit)? = null,
    disableLinkMovementMethod: Boolean = false
) {
    // align maps to textAlign and handleLinkClick maps to onClick; the other arguments keep their
    // names. By default, color and fontSize stay unspecified, Int.MAX_VALUE leaves lines
    // unlimited, and style comes from the current LocalTextStyle.
    MarkdownText(
        modifier = modifier,
        markdown = markdown,
        color = color,
        fontSize = fontSize,
        textAlign = align,
        maxLines = maxLines,
        fontResource = fontResource,
        style = style,
        viewId = viewId,
        onClick = handleLinkClick,
        disableLinkMovementMethod = disableLinkMovementMethod
    )
}
