/*
 * Lays out the about-ratings explanation as one scrolling column with no state of its own. It
 * walks every ActivityDetailsAboutRating in declaration order and shows each one's title and
 * description. Each level from the rating's ratings list then becomes a row: a run of marks whose
 * length is the level's count, beside the level's message. The title, description and ratings come
 * from extension properties in the util package.
 */
package com.galrotra.galrotra.activitydetails.aboutratings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.activitydetails.aboutratings.model.ActivityDetailsAboutRating
import com.galrotra.galrotra.activitydetails.aboutratings.model.ActivityDetailsAboutRatingDisplay
import com.galrotra.galrotra.activitydetails.util.description
import com.galrotra.galrotra.activitydetails.util.ratings
import com.galrotra.galrotra.activitydetails.util.title
import com.galrotra.ui.compose.theme.BrandTheme

/** What the local expert's ratings mean: each rating with its levels, drawn as stars or a bar. */
@Composable
fun ActivityDetailsAboutRatingsScreen() {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ActivityDetailsAboutRating.entries.forEach { rating ->
            Text(stringResource(rating.title), style = BrandTheme.typography.title4)
            Text(stringResource(rating.description), style = BrandTheme.typography.body1)
            rating.ratings.forEach { level ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // STARS draws ★ and any other display draws ▮, so a BAR level with count 3
                    // renders ▮▮▮.
                    val mark = if (level.display == ActivityDetailsAboutRatingDisplay.STARS) "★" else "▮"
                    // Screen readers hear the level's accessibilityLabel instead of a run of
                    // glyphs. A count of 0 gives an empty mark, and a negative count makes
                    // String.repeat throw IllegalArgumentException.
                    Text(mark.repeat(level.count), Modifier.semantics { contentDescription = level.accessibilityLabel })
                    Text(stringResource(level.message), style = BrandTheme.typography.body1)
                }
            }
        }
    }
}
