package com.galrotra.backcountry.common.ui.custom

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * One piece of a preview card's mini stat: a value in the stat's bold style, or, with
 * [useStandardLightStyle], a label or unit in the lighter one.
 */
data class BackcountryMiniStatPiece(
    val text: String,
    val useStandardLightStyle: Boolean = false,
)

/**
 * A mini stat: its pieces in one line, in the order given, the second left out when null.
 */
@Composable
fun BackcountryMiniStat(
    stat: Pair<BackcountryMiniStatPiece, BackcountryMiniStatPiece?>,
    modifier: Modifier = Modifier,
) {
    val light = SpanStyle(fontWeight = YellowstoneTheme.typography.textMetadata1.fontWeight, color = YellowstoneTheme.colors.textSecondary)
    Text(
        text = buildAnnotatedString {
            listOfNotNull(stat.first, stat.second).forEachIndexed { index, piece ->
                if (index > 0) append(' ')
                if (piece.useStandardLightStyle) withStyle(light) { append(piece.text) } else append(piece.text)
            }
        },
        modifier = modifier,
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textMetadata1Bold,
    )
}
