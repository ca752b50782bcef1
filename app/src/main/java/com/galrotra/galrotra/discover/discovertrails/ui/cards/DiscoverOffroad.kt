package com.galrotra.galrotra.discover.discovertrails.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.customcomposables.DifficultyPill
import com.galrotra.ui.compose.customcomposables.DifficultyPillDisplay
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.ui.compose.theme.brandBackcountry

/** A motorized trail's distance and, where known, its riding hours. */
@Composable
fun DiscoverOffroadSubtitle(distance: String?, motorHours: Int?) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        distance?.let { Text(it, color = baseWhite) }
        motorHours?.let { Text("$it h", color = baseWhite) }
    }
}

/** A motorized trail's technical rating on a pill of its colour rating (the brand colour when it has none or can't be read). */
@Composable
fun DiscoverOffroadDifficulty(technicalRating: Int?, colorRating: String?) {
    val rating = technicalRating ?: return
    val color = colorRating?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: brandBackcountry
    DifficultyPill(DifficultyPillDisplay(rating.toString(), color))
}
