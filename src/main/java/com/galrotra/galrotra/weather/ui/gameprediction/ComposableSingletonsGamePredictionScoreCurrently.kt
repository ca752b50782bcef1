/*
 * Holds four composable lambdas built once inside this object, so each keeps one instance across
 * recompositions instead of a new lambda per call. Every body has the same shape. It tests the
 * change bits and the composer's skipping state and skips to the group end when nothing needs
 * redrawing. Otherwise it emits its UI between trace start and end calls that run only while
 * tracing is on. The lambdas draw an OK button label, a large whitetail icon, an info icon with a
 * spoken description, and a sample current-score view.
 */
package com.galrotra.galrotra.weather.ui.gameprediction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Shared composable lambdas used by GamePredictionScoreCurrently.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$GamePredictionScoreCurrentlyKt` {
  /**
   * Takes a RowScope receiver, so it fits row-shaped content such as a button body. Its skip mask
   * tests bits 0 and 4 of changed rather than bits 0 and 1: changed 0b10000 with a skipping
   * composer skips, while 0b10001 redraws.
   */
  internal val `lambda$438229502`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
    438_229_502,
    false
  ) { rowScope: RowScope, composer: Composer, changed: Int ->
    if (changed and 0b10001 != 0b10000 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          438_229_502,
          changed,
          -1,
          "com.galrotra.galrotra.weather.ui.gameprediction.ComposableSingletons\$GamePredictionScoreCurrentlyKt.lambda\$438229502.<anonymous> (GamePredictionScoreCurrently.kt:217)"
        )
      }
      Text(
        text = stringResource(R.string.ok_button),
        color = YellowstoneTheme.colors.buttonTextPrimaryActive,
        style = YellowstoneTheme.typography.textButton1
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Keeps the label from the previous composition when the skip test passes.
      composer.skipToGroupEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda$-525152519`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
    -525_152_519,
    false
  ) { composer: Composer, changed: Int ->
    if (changed and 0b0011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -525_152_519,
          changed,
          -1,
          "com.galrotra.galrotra.weather.ui.gameprediction.ComposableSingletons\$GamePredictionScoreCurrentlyKt.lambda\$-525152519.<anonymous> (GamePredictionScoreCurrently.kt:92)"
        )
      }
      // This icon is 30dp, against 14dp in the daily-best icon; both use the primary tint and have
      // no content description, so screen readers pass over it.
      Icon(
        painter = painterResource(R.drawable.ic_buck_whitetail_light_dark),
        contentDescription = null,
        modifier = Modifier.size(30.dp),
        tint = YellowstoneTheme.colors.iconPrimary
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda$-1869140816`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
    -1_869_140_816,
    false
  ) { composer: Composer, changed: Int ->
    if (changed and 0b0011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -1_869_140_816,
          changed,
          -1,
          "com.galrotra.galrotra.weather.ui.gameprediction.ComposableSingletons\$GamePredictionScoreCurrentlyKt.lambda\$-1869140816.<anonymous> (GamePredictionScoreCurrently.kt:116)"
        )
      }
      // Unlike the whitetail icon, this one carries a description string, so accessibility
      // services announce it; it uses the secondary tint at 20dp.
      Icon(
        painter = painterResource(R.drawable.ic_info),
        contentDescription = stringResource(R.string.current_deer_movement_info),
        modifier = Modifier.size(20.dp),
        tint = YellowstoneTheme.colors.iconSecondary
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  private val `lambda$856365626`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
    856_365_626,
    false
  ) { composer: Composer, changed: Int ->
    if (changed and 0b0011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          856_365_626,
          changed,
          -1,
          "com.galrotra.galrotra.weather.ui.gameprediction.ComposableSingletons\$GamePredictionScoreCurrentlyKt.lambda\$856365626.<anonymous> (GamePredictionScoreCurrently.kt:47)"
        )
      }
      // A fixed score of 42 with an empty trailing lambda, so the view shows sample data and the
      // trailing lambda does nothing.
      CurrentWeatherGamePredictionScore(score = 42) {
              }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
