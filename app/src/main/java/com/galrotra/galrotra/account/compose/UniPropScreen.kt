/*
 * Builds a sign-in landing screen from stacked layers. The bottom layer is a full-size background,
 * either a gradient or an image. Above it sits a scrolling column with a debug-options entry, the
 * logo, one value-prop line and the landing login buttons, and a loading indicator is drawn on
 * top. UniPropScreen owns the SnackbarHostState and passes it down, so the landing content can
 * show an error snackbar when state.unknownSignInError becomes true. User input leaves only as
 * SignInAction values through onEvent. Helpers that need ColumnScope.weight take the enclosing
 * scope as a parameter and apply it with run.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Main composable for the Sign In with Value Props screen.
 * Shows the value props sign in screen on top of the background.
 */
@Composable
fun UniPropScreen(state: SignInWithValuePropsScreenState, onEvent: (SignInAction) -> Unit) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar started by the
    // effect in UniPropLandingScreen survives later state changes.
    var snackbarState = remember { SnackbarHostState() }
    Scaffold(snackbarHost = {
        SnackbarHost(
                hostState = snackbarState,
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)
        )
    }) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
            // Box draws its children in order, so the background is painted first, the content
            // over it, and the loading indicator last above everything.
            UniPropBackground(state)
            UniPropContent(state, snackbarState, onEvent)
            LoadingProgressIndicator(state)
        }
    }
}

@Composable
private fun UniPropContent(
        state: SignInWithValuePropsScreenState,
        snackbarState: SnackbarHostState,
        onEvent: (SignInAction) -> Unit
) {
    Column(
            modifier =
                    Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250)
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // Keyed on onEvent, so DebugOptions gets the same lambda instance until onEvent itself
        // changes, which lets it skip recomposition.
        val onDebugOptions = remember(onEvent) { { onEvent(SignInAction.OpenDebugOptions) } }
        DebugOptions(onDebugOptions)
        UniPropLandingScreen(this, state, snackbarState, onEvent)
    }
}

@Composable
private fun UniPropBackground(state: SignInWithValuePropsScreenState) {
    // When hideBackgroundImage is true, a vertical gradient from surfacePrimary at the top to
    // surfaceInset at the bottom replaces the drawable.
    if (state.hideBackgroundImage) {
        val colors =
                listOf(
                        YellowstoneTheme.colors.surfacePrimary,
                        YellowstoneTheme.colors.surfaceInset
                )
        Box(
                modifier =
                        Modifier.fillMaxSize()
                                .background(brush = Brush.verticalGradient(colors = colors))
        )
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            // ContentScale.FillBounds stretches the drawable to the box on both axes, so its
            // aspect ratio is not kept.
            Image(
                    painter = painterResource(R.drawable.ic_val_props),
                    contentDescription = null, // Image is decorative.
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
            )
        }
    }
}

@Composable
private fun UniPropLandingScreen(
        scope: ColumnScope,
        state: SignInWithValuePropsScreenState,
        snackbarState: SnackbarHostState,
        onEvent: (SignInAction) -> Unit,
) {
    // Both strings are read during composition because stringResource is composable and cannot be
    // called inside the LaunchedEffect coroutine.
    val unsuccessfulMesage = stringResource(id = R.string.generic_sign_in_error)
    val closeButtonLabel = stringResource(id = com.galrotra.yellowstone.R.string.close)
    // The effect restarts only when unknownSignInError changes value. A false value shows nothing,
    // and a value that stays true does not show the snackbar again. With Indefinite duration,
    // showSnackbar suspends until the user dismisses it or the effect is cancelled.
    LaunchedEffect(state.unknownSignInError) {
        if (state.unknownSignInError) {
            snackbarState.showSnackbar(
                    message = unsuccessfulMesage,
                    actionLabel = closeButtonLabel,
                    duration = SnackbarDuration.Indefinite
            )
        }
    }
    // weight exists only inside ColumnScope, so the scope received from UniPropContent is applied
    // with run to give this column the remaining height.
    Column(
            modifier = scope.run { Modifier.fillMaxSize().weight(1.0f) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) { UniPropTextAndLogo(state, this) }
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing300).fillMaxWidth())
    // Wraps each LoginButtonChoice in SignInAction.LandingLoginButton, so LandingScreenButtons
    // only needs to pass back the choice.
    val onLandingLoginButton = { it: LoginButtonChoice ->
        onEvent(SignInAction.LandingLoginButton(it))
    }
    LandingScreenButtons(state, onLandingLoginButton)
    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200).fillMaxWidth())
}

@Composable
private fun UniPropTextAndLogo(state: SignInWithValuePropsScreenState, scope: ColumnScope) {
    Column(
            modifier =
                    scope.run {
                        // Padding comes before weight in the chain, so the weighted share of the
                        // enclosing column includes the spacing500 horizontal inset.
                        Modifier
                        .padding(horizontal = YellowstoneTheme.spacing.spacing500)
                        .weight(1.0f,)
                    },
            // Vertically center the logo and the value prop.
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
    ) {
        Image(
                painter = painterResource(R.drawable.logo_main),
                contentDescription = stringResource(id = R.string.brand_logo_content_desc),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
        )
        // we currently are only showing one value prop at a time
        val valueProp = state.valueProps?.firstOrNull() ?: ""
        Text(
                text = valueProp,
                modifier =
                        Modifier.padding(top = YellowstoneTheme.spacing.spacing300).fillMaxWidth(),
                color = YellowstoneTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = YellowstoneTheme.typography.textTitle1
        )
    }
}
