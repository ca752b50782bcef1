/*
 * Shows the active-navigation cue card at the top of the screen and can speak upcoming
 * instructions aloud. NavigationManeuverTopBar chooses a cue for each kind of
 * ActiveNavigationDisplay and hands that choice to AnimatedManeuverCard, which picks a slide or an
 * instant swap from the previous and new display. SpeakUpcomingNavInstruction is separate: it owns
 * one TextToSpeech engine for as long as it stays composed, and speaks each new instruction once
 * while audio is enabled.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import android.content.res.Configuration
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.data.distance.LocalDistanceFormatter
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.LocalUnitSystemProvider
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun NavigationManeuverTopBar(
    display: ActiveNavigationDisplay?,
    onManeuverClicked: () -> Unit
) {
    // horizontal padding is only applied in portrait
    val portrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    val horizontalPadding =
        if (portrait) YellowstoneTheme.spacing.spacing250 else 0.dp

    // top level layout to contain top nav cue
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min) // matches height of maneuver card
            .padding(top = YellowstoneTheme.spacing.spacing200)
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {

        // The lambda receives the state AnimatedContent is drawing, not the latest argument, so
        // during a transition the outgoing card keeps rendering its own old display.
        AnimatedManeuverCard(display) { display ->
            when (display) {
                is ActiveNavigationDisplay.Enroute -> {
                    val maneuverIcon = display.nextManeuverIcon
                    // Distance text comes from the formatter and unit system supplied by the
                    // composition, so the cue follows the user's unit setting without the display
                    // knowing about units.
                    val formattedDistance =
                        LocalDistanceFormatter.current.format(
                            display.distance,
                            LocalUnitSystemProvider.current
                        )
                    val maneuverString = display.instruction()
                    val thenManeuverIcon = display.thenManeuverIcon

                    ManeuverCue(
                        maneuverIcon = maneuverIcon,
                        formattedDistance = formattedDistance,
                        maneuverString = maneuverString,
                        thenManeuverIcon = thenManeuverIcon,
                        onManeuverClicked = { onManeuverClicked() }
                    )
                }

                is ActiveNavigationDisplay.Reroute -> {
                    // A reroute picks its cue by connectivity, showing the offline
                    // proceed-to-route cue when isOnline is false.
                    if (display.isOnline) {
                        NavigationRerouteManeuverCue()
                    } else {
                        NavigationProceedToRouteOfflineCue()
                    }
                }

                is ActiveNavigationDisplay.ProceedToRoute -> NavigationProceedToRouteCue()
                // A null display renders nothing, so the card area stays empty until navigation
                // data arrives.
                null -> { // no-op
                }
            }
        }

    }
}

/**
 * Initializes TTS feature for on-board speaker navigation
 * @param upcomingNavInstruction is auto-spoken [String] if audio is ON
 * @param isAudioEnabled is TTS on/off. Should only speak when TTS is on and instruction is supplied
 */
@Composable
fun SpeakUpcomingNavInstruction(
    upcomingNavInstruction: String? = null,
    isAudioEnabled: Boolean = false
) {
    val context = LocalContext.current
    // The engine lives in remembered state so recompositions reuse it instead of creating a new
    // one.
    val tts = remember { mutableStateOf<TextToSpeech?>(null) }
    val prevManeuverText = remember { mutableStateOf("") }
    // Keyed on Unit, the engine is created once when this composable enters composition and not
    // again on later recompositions.
    DisposableEffect(Unit) {
        tts.value = TextToSpeech(context) { status ->
            println("ONXNavigation tts init listener value $status")
        }
        // Shutting down and clearing the engine on dispose releases it, and any later speak call
        // becomes a no-op through the null-safe call.
        onDispose {
            tts.value?.shutdown()
            tts.value = null
        }
    }
    // These returns come after the remembered values, so prevManeuverText survives. Turning audio
    // off and back on with the same instruction relaunches the effect, but the text equality check
    // then keeps it from being repeated.
    if (!isAudioEnabled) return
    if (upcomingNavInstruction == null) return
    LaunchedEffect(upcomingNavInstruction) {
        if (prevManeuverText.value != upcomingNavInstruction) {
            // QUEUE_FLUSH drops whatever is queued or still being spoken, so only the newest
            // instruction is heard; the instruction text doubles as the utterance id.
            tts.value?.speak(
                upcomingNavInstruction,
                TextToSpeech.QUEUE_FLUSH,
                Bundle(),
                upcomingNavInstruction
            )
            prevManeuverText.value = upcomingNavInstruction
        }
    }
}

@Composable
private fun AnimatedManeuverCard(
    display: ActiveNavigationDisplay?,
    content: @Composable AnimatedContentScope.(ActiveNavigationDisplay?) -> Unit
) {
    // Set from inside the AnimatedContent content each time a card composes, this holds the
    // display most recently drawn, so the transition spec can compare the old card with the new
    // one.
    val previousState = remember { mutableStateOf<ActiveNavigationDisplay?>(null) }
    val contentTransform: AnimatedContentTransitionScope<ActiveNavigationDisplay?>.() -> ContentTransform =
        remember(display) {
            {
                // A non-null display for which animateBetweenCardStates returns false slides in.
                // Leaving Enroute for Reroute or ProceedToRoute drops the new card in from above
                // as the old one slides down and fades; any other such change slides in from the
                // right while the old card leaves to the left. Otherwise both alphas stay at 1,
                // giving an instant swap.
                var amd =
                    if (display != null && !display.animateBetweenCardStates(previousState.value)) {
                        if ((display is ActiveNavigationDisplay.Reroute || display is ActiveNavigationDisplay.ProceedToRoute) &&
                            previousState.value is ActiveNavigationDisplay.Enroute
                        )
                            (slideInVertically(animationSpec = tween(500)) { -it } togetherWith slideOutVertically { it } + fadeOut())
                        else
                            (slideInHorizontally(animationSpec = tween(500)) { it } togetherWith slideOutHorizontally { -it } + fadeOut())
                    } else {
                        (fadeIn(initialAlpha = 1f) togetherWith fadeOut(targetAlpha = 1f))
                    }
                // With clip set to false, cards can draw past the container bounds while its size
                // animates between card heights.
                amd using SizeTransform(clip = false)
            }
        }
    AnimatedContent(
        targetState = display,
        transitionSpec = contentTransform,
        label = "active maneuver card transition animation"
    ) { startDisplay ->
        previousState.value = startDisplay
        content(startDisplay)
    }
}
