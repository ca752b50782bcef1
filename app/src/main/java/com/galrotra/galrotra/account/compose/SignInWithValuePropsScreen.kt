/*
 * Draws the sign-in landing screen in Compose: a snackbar host, a full-screen background, a
 * scrolling column of debug entry, logo, value props and landing buttons, and a loading indicator.
 * State comes in whole, and user actions leave only through onEvent as SignInAction values.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The sign-in screen with several value props (or none): the logo, the props one under another,
 * then the landing buttons; the one-prop case is [UniPropScreen].
 */
@Composable
fun SignInWithValuePropsScreen(state: SignInWithValuePropsScreenState, onEvent: (SignInAction) -> Unit) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar already showing
    // survives state changes.
    val snackbarState = remember { SnackbarHostState() }
    // Both strings are read here during composition because stringResource is composable and
    // cannot be called inside the effect's coroutine.
    val errorMessage = stringResource(R.string.generic_sign_in_error)
    val closeLabel = stringResource(com.galrotra.yellowstone.R.string.close)
    // Keyed on the flag, the effect restarts only when unknownSignInError changes. A change to
    // true shows one snackbar, and a change back to false cancels the coroutine, which takes an
    // indefinite snackbar off the screen.
    LaunchedEffect(state.unknownSignInError) {
        if (state.unknownSignInError) {
            // Indefinite means it stays until the user taps the close action or the flag turns
            // false.
            snackbarState.showSnackbar(errorMessage, closeLabel, duration = SnackbarDuration.Indefinite)
        }
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarState) }) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // With the image hidden, a vertical gradient from surfacePrimary at the top to
            // surfaceInset at the bottom fills the box instead.
            if (state.hideBackgroundImage) {
                val colors = listOf(YellowstoneTheme.colors.surfacePrimary, YellowstoneTheme.colors.surfaceInset)
                Box(Modifier.fillMaxSize().background(Brush.verticalGradient(colors)))
            } else {
                // FillBounds stretches the drawable to the whole box without keeping its aspect
                // ratio.
                Image(
                    painter = painterResource(R.drawable.ic_val_props),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing250)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                DebugOptions { onEvent(SignInAction.OpenDebugOptions) }
                AppLogo()
                // A null list draws no props, the same as an empty one.
                state.valueProps.orEmpty().forEach { valueProp ->
                    Text(
                        text = valueProp,
                        modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing200).fillMaxWidth(),
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textBody1,
                    )
                }
                Spacer(Modifier.height(YellowstoneTheme.spacing.spacing300).fillMaxWidth().weight(1f))
                // The buttons' argument is wrapped in LandingLoginButton before it reaches
                // onEvent.
                LandingScreenButtons(state) { onEvent(SignInAction.LandingLoginButton(it)) }
                Spacer(Modifier.height(YellowstoneTheme.spacing.spacing200).fillMaxWidth())
            }
            // As the Box's last child it is drawn above the column and the background.
            LoadingProgressIndicator(state)
        }
    }
}
