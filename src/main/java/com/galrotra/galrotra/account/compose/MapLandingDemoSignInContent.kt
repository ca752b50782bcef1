/*
 * Lays out the MapLandingDemo sign-in screen as a column: an error snackbar, a weighted map area,
 * the sign-in content, and a legacy auth sheet. Every child reads the same screen state, and every
 * event returns through the one onEvent callback. The map background, the overlay and the
 * legacy-auth dismissal always report a null origin. The web messenger delegate reference goes
 * only to the web view.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.account.mapdemo.WebMessengerDelegate

class MapLandingDemoSignInContent(
    private val snackbarHostState: SnackbarHostState,
    private val state: MapLandingDemoSignInScreenState,
    private val onEvent: (SignInAction, AnalyticsEvent.ViewedSignInScreenOrigin?) -> Unit,
    private val sheetState: SheetState,
    private val signInState: SignInWithValuePropsScreenState,
    private val webMessengerDelegateRef: MutableState<WebMessengerDelegate?>
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The caller's content padding is applied before any children are laid out, so all
        // sections sit inside those insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ErrorSnackBar(
                snackbarHostState = snackbarHostState,
                state = state
            )

            // The weight is measured after the unweighted siblings, so the map area takes the
            // leftover height and the sign-in content below stays on screen.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                MapXWebView(
                    modifier = Modifier.fillMaxWidth(),
                    state = state,
                    onEvent = onEvent,
                    webMessengerDelegateRef = webMessengerDelegateRef
                )

                // Box draws its children in order, so the background covers the web view and the
                // overlay, composed last, sits on top of both.
                MapXBackground(
                    modifier = Modifier.fillMaxWidth(),
                    state = state,
                    onLogoTapped = { onEvent(it, null) }
                )

                MapOverlay(
                    state = state,
                    onEvent = { onEvent(it, null) }
                )
            }

            MapXSignInContent(
                modifier = Modifier,
                state = state,
                onEvent = onEvent
            )

            // The sheet is composed on every pass, and state.showLegacyAuthFlow decides whether it
            // shows; its dismissal feeds back into the same event stream.
            LegacyAuthScreen(
                isVisible = state.showLegacyAuthFlow,
                sheetState = sheetState,
                onDismiss = { onEvent(SignInAction.MapLandingDismissLegacyAuth, null) },
                state = signInState,
                onEvent = onEvent
            )
        }
    }
}
