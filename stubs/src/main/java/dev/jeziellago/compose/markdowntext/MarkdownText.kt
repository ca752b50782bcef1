// Stand-in for MarkdownText of the compose-markdown library (dev.jeziellago.compose.markdowntext),
// which no registry serves: the parameters that the app passes, no more. Markwon (served) renders
// the markdown into a TextView that AndroidView hosts, as the library does.
package dev.jeziellago.compose.markdowntext

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.takeOrElse
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import io.noties.markwon.Markwon

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    fontResource: Int? = null,
    style: TextStyle = TextStyle.Default,
    viewId: Int? = null,
    onClick: (() -> Unit)? = null,
    disableLinkMovementMethod: Boolean = false,
) {
    val context = LocalContext.current
    // Markwon.create sets up only core markdown, so tables, strikethrough, HTML and images are not
    // rendered here, unlike the compose-markdown library, which builds its Markwon with plugins
    // for these.
    val markwon = remember(context) { Markwon.create(context) }
    val textColor = color.takeOrElse { style.color }
    val textSize = fontSize.takeOrElse { style.fontSize }
    AndroidView(
        modifier = modifier,
        factory = { TextView(it) },
        update = { textView ->
            viewId?.let { textView.id = it }
            if (textColor.isSpecified) textView.setTextColor(textColor.toArgb())
            if (textSize.isSpecified) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.value)
            fontResource?.let { textView.typeface = ResourcesCompat.getFont(context, it) }
            textView.gravity = when (textAlign) {
                TextAlign.Center -> Gravity.CENTER_HORIZONTAL
                TextAlign.End, TextAlign.Right -> Gravity.END
                else -> Gravity.START
            }
            textView.maxLines = maxLines
            markwon.setMarkdown(textView, markdown)
            if (disableLinkMovementMethod) textView.movementMethod = null
            textView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
        },
    )
}
