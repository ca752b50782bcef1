/*
 * Holds two composable lambdas built once inside this object, so each keeps a single instance
 * across recompositions. Each body tests the change bits and the composer's skipping state. When
 * nothing needs redrawing it jumps to the group end; otherwise it emits its UI between trace calls
 * that run only while tracing is on. One draws a small tinted whitetail icon, and the other
 * renders the daily-best view with sample data.
 */
package com.galrotra.galrotra.weather.ui.gameprediction

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Shared composable lambdas used by GamePredictionDailyBest.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$GamePredictionDailyBestKt` {
  /**
   * Internal, so code elsewhere in the module can use it; the same integer key is repeated in the
   * trace event below.
   */
  internal val `lambda$-1837404945`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
    -1_837_404_945,
    false
  ) { composer: Composer, changed: Int ->
    if (changed and 0b0011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -1_837_404_945,
          changed,
          -1,
          "com.galrotra.galrotra.weather.ui.gameprediction.ComposableSingletons\$GamePredictionDailyBestKt.lambda\$-1837404945.<anonymous> (GamePredictionDailyBest.kt:74)"
        )
      }
      Icon(
        painter = painterResource(R.drawable.ic_buck_whitetail_light_dark),
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = YellowstoneTheme.colors.iconPrimary
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Reached only when the masked change bits equal 0b10 and the composer is skipping, so the
      // group keeps its earlier output: changed 2 skips, while 3 redraws.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  private val `lambda$-860903875`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -860_903_875,
    false
  ) { composer: Composer, changed: Int ->
    if (changed and 0b0011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -860_903_875,
          changed,
          -1,
          "com.galrotra.galrotra.weather.ui.gameprediction.ComposableSingletons\$GamePredictionDailyBestKt.lambda\$-860903875.<anonymous> (GamePredictionDailyBest.kt:37)"
        )
      }
      // Fixed sample data: placeholder best times and a score of 65.
      GamePredictionDailyBest(
        bestTimeTriple = getPlaceholderBestTime(),
        score = 65
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
