/*
 * Builds the sign-in screen: a looping video that fades into the dark background color, with debug
 * options, the landing page and a loading indicator layered on top inside a Scaffold.
 * VideoSignInScreen passes the shared state down to the private background and content
 * composables, and user actions go back up through onEvent as SignInAction values. The ExoPlayer
 * is created when its block enters composition, configured in a LaunchedEffect, shown through a
 * PlayerView hosted in an AndroidView, and released in a DisposableEffect. Sign-in errors appear
 * through a single SnackbarHostState owned by the Scaffold and driven from the landing page.
 */
package com.galrotra.galrotra.account.compose

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Looping video on top, fading into a solid block below.
@OptIn(UnstableApi::class)
@Composable
private fun VideoSignInScreenBackground(state: VideoSignInScreenState) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The bottom solid block has weight 1, so the video area takes 1.33/2.33 (about 57%) of
        // the height without friction and 2.5/3.5 (about 71%) with it.
        Box(modifier = Modifier.weight(if (!state.addFriction) 1.33f else 2.5f)) {
            // The player and video view exist only while url is non-null; otherwise this box holds
            // only the gradient overlay.
            state.url?.let { url ->
                val context = LocalContext.current
                // remember keeps one player across recompositions, so recomposing never builds a
                // second decoder.
                val player = remember {
                    ExoPlayer.Builder(context).build()
                }
                // The Uri is parsed once, when this block first enters composition, and the
                // remembered value is reused after that.
                val uri = remember { mutableStateOf(Uri.parse(state.url)) }
                val mediaItem =
                    androidx.media3.common.MediaItem.Builder()
                        .setUri(uri.value)
                        .build()

                // Keyed on the remembered player, so this runs once per player. prepare() is
                // called last, after the media item, looping and scaling mode are set.
                LaunchedEffect(player) {
                    player.apply {
                        setMediaItem(mediaItem)
                        playWhenReady = true
                        repeatMode = Player.REPEAT_MODE_ONE
                        videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                        prepare()
                    }
                }

                // The factory runs only once, and the empty update block leaves the PlayerView
                // untouched on recomposition.
                AndroidView(factory = {
                    PlayerView(context).apply {
                        this.player = player
                        // Hides the playback controls so the video acts as a passive background.
                        this.useController = false
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        // Stretches the video to fill the view, ignoring its aspect ratio.
                        this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    }
                }, update = {
                },)

                // Keyed on Unit, so the player is released only when this block leaves
                // composition, for example when url becomes null or the screen is removed.
                DisposableEffect(Unit) {
                    onDispose {
                        player.release()
                    }
                }
            }
            // Gradient from transparent to background
            Box(
                modifier =
                    Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    colorResource(id = R.color.transparent),
                                    colorResource(id = com.galrotra.ui.R.color.color_background_dark),
                                ),
                            ),
                        )
                        .fillMaxWidth()
                        .fillMaxHeight(0.25f)
                        .align(Alignment.BottomCenter),
            )
        }
        // Solid background for the bottom part
        Box(
            modifier =
                Modifier
                    .background(colorResource(id = com.galrotra.ui.R.color.color_background_dark))
                    .weight(1f),
        )
    }
}

/**
 * Each child of the Box draws over the ones before it, so the order below sets the stacking.
 */
@Composable
fun VideoSignInScreen(
    state: VideoSignInScreenState,
    onEvent: (SignInAction) -> Unit,
) {
    // Remembered here so the Scaffold's host and the landing page share the same snackbar queue.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier =
                    Modifier.padding(
                        horizontal = YellowstoneTheme.spacing.spacing200,
                    ),
            )
        },
    ) { innerPadding ->
        Box(
            modifier =
                Modifier
                    .padding(innerPadding)
                    .background(colorResource(id = com.galrotra.ui.R.color.color_background_dark)),
        ) {
            // Placed first so it sits behind the content and the loading indicator.
            VideoSignInScreenBackground(state)

            VideoSignInContent(
                state = state,
                snackbarHostState = snackbarHostState,
                onEvent = onEvent,
            )

            // Placed last so it draws above everything else in the Box.
            LoadingProgressIndicator(
                state = state,
            )
        }
    }
}

@Composable
private fun VideoSignInContent(
    state: VideoSignInScreenState,
    snackbarHostState: SnackbarHostState,
    onEvent: (SignInAction) -> Unit,
) {
    // Scrolls vertically, so the content can still be reached on short screens.
    Column(
        modifier =
            Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing250)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
    ) {
        DebugOptions(
            onClick = { onEvent(SignInAction.OpenDebugOptions) },
        )

        // The logo and login buttons are shown only when addFriction is set.
        if (state.addFriction) {
            SignInLandingPage(
                modifier = Modifier.weight(1.25f),
                state = state,
                snackbarHostState = snackbarHostState,
                onEvent = onEvent,
            )
        }
    }
}

@Composable
private fun SignInLandingPage(
    modifier: Modifier,
    state: VideoSignInScreenState,
    snackbarHostState: SnackbarHostState,
    onEvent: (SignInAction) -> Unit,
) {
    // The strings are resolved during composition because stringResource cannot be called inside
    // the effect's coroutine.
    val snackbarMessage = stringResource(R.string.generic_sign_in_error)
    val snackbarActionMessage = stringResource(com.galrotra.yellowstone.R.string.close)

    // Restarts whenever the error flag changes. When the flag turns false, the pending
    // showSnackbar call is cancelled. When it turns true, an indefinite snackbar stays until the
    // user taps Close.
    LaunchedEffect(state.unknownSignInError) {
        if (state.unknownSignInError) {
            snackbarHostState.showSnackbar(
                message = snackbarMessage,
                actionLabel = snackbarActionMessage,
                duration = SnackbarDuration.Indefinite,
            )
        }
    }

    // The weighted spacer pushes the logo and buttons toward the lower part of the column.
    Spacer(modifier)

    AppLogo()

    Spacer(
        Modifier
            .height(YellowstoneTheme.spacing.spacing300)
            .fillMaxWidth(),
    )

    // Each button click passes its loginType, which is wrapped in a LandingLoginButton action.
    LandingScreenButtons(
        state = state,
    ) { loginType ->
        onEvent(SignInAction.LandingLoginButton(loginType))
    }

    Spacer(
        Modifier
            .height(YellowstoneTheme.spacing.spacing200)
            .fillMaxWidth(),
    )
}
