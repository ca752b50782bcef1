/*
 * Builds a dark-themed sign-in landing screen layered over a web-hosted map demo. The main
 * composable stacks several layers: a static background with a spinner while the map loads or has
 * failed, a WebView once it is ready, a touch-blocking overlay until the map becomes interactable,
 * bottom sign-in buttons, and a modal sheet for the sign-in flow. Every user action and WebView
 * load outcome goes up through one onEvent callback as a SignInAction; everything else is read
 * from MapLandingDemoSignInScreenState. The WebView factory publishes its WebMessengerDelegate
 * through a shared MutableState so each recomposition can push the map's active or idle mode, and
 * release clears it. Any URL given to the WebView must pass an HTTPS domain check or be replaced
 * by a default resource URL.
 */
package com.galrotra.galrotra.account.compose

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.galrotra.analyticsevents.external.AnalyticsEvent.ViewedSignInScreenOrigin
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.mapdemo.WebMessengerDelegate
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import java.net.MalformedURLException
import java.net.URL

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MapLandingDemoSignInScreen(
    state: MapLandingDemoSignInScreenState,
    signInState: SignInWithValuePropsScreenState?,
    onEvent: (SignInAction, ViewedSignInScreenOrigin?) -> Unit,
) {
    // Held in remember so it survives recomposition. It is null until the WebView factory stores a
    // delegate and becomes null again after release, which is why the next line uses a safe call.
    val webMessengerDelegateRef = remember { mutableStateOf<WebMessengerDelegate?>(null) }
    // With partial expansion skipped, the sign-in sheet is either fully open or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Runs on every recomposition rather than in an effect, so the delegate may receive the same
    // mode repeatedly. Reading the ref here subscribes this composable to it, so the factory
    // storing a delegate triggers a recomposition that sends the first mode.
    webMessengerDelegateRef.value?.updateMapState(if (state.mapInteractable) WebMessengerDelegate.MapState.ACTIVE else WebMessengerDelegate.MapState.IDEAL)

    val snackbarHostState = remember { SnackbarHostState() }
    YellowstoneTheme(restriction = ThemeRestriction.FORCE_DARK) {
        Scaffold(
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState) { data ->
                    Snackbar(
                        snackbarData = data,
                        modifier = Modifier.padding(bottom = 64.dp),
                        backgroundColor = YellowstoneTheme.colors.alertError
                    )
                }
            }
        ) { padding ->

            ErrorSnackBar(snackbarHostState, state)

            // Box children draw in order, so each later layer sits above the earlier ones:
            // background, map, overlay, bottom content, then the sheet.
            Box(modifier = Modifier.padding(padding)) {
                // The background and overlay take one-argument callbacks, so their actions are
                // always reported with a null origin.
                MapXBackground(Modifier.fillMaxSize(), state) { onEvent(it, null) }
                // When this turns false, the WebView leaves composition and its release destroys
                // it. When it turns true again, a new WebView is created and the URL is loaded
                // from scratch.
                if (state.isMapShown()) {
                    MapXWebView(Modifier.fillMaxSize(), state, onEvent, webMessengerDelegateRef)
                }
                MapOverlay(state) { onEvent(it, null) }
                MapXSignInContent(Modifier.align(Alignment.BottomCenter), state, onEvent)
                // Visibility comes only from signInState being non-null. Dismissing just reports
                // DismissLegacyAuthScreen, and the sheet stays until the state passed in becomes
                // null.
                LegacyAuthScreen(
                    signInState != null,
                    sheetState,
                    { onEvent(MapXAuthAction.DismissLegacyAuthScreen, null) },
                    signInState,
                    onEvent
                )
            }

        }
    }
}

/**
 * Shows an indefinite error snackbar with a close action whenever unknownSignInError is true.
 */
@Composable
fun ErrorSnackBar(
    snackbarHostState: SnackbarHostState,
    state: MapLandingDemoSignInScreenState,
) {
    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the effect's coroutine.
    val message = stringResource(R.string.generic_sign_in_error)
    val label = stringResource(com.galrotra.yellowstone.R.string.close)
    // Keyed on the flag, so the effect restarts only when the flag changes. When it flips back to
    // false, the running effect and its pending showSnackbar call are cancelled.
    LaunchedEffect(key1 = state.unknownSignInError) {
        if (state.unknownSignInError) {
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = label,
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}

/**
 * Switches the bottom panel between the landing buttons and the explore button according to
 * mapInteractable.
 */
@Composable
fun MapXSignInContent(
    modifier: Modifier,
    state: MapLandingDemoSignInScreenState,
    onEvent: (SignInAction, ViewedSignInScreenOrigin?) -> Unit,
) {
    Column(modifier = modifier.background(YellowstoneTheme.colors.backgroundSecondary)) {
        // On each flip of mapInteractable, the new content slides up into place over 500 ms while
        // the old fades out over the same 500 ms. The same transition is used in both directions.
        AnimatedContent(
            targetState = state.mapInteractable,
            transitionSpec = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Up,
                    animationSpec = tween(durationMillis = 500)
                ) togetherWith fadeOut(
                    animationSpec = tween(durationMillis = 500)
                )
            },
            label = ""
        ) { mapInteractable ->
            if (mapInteractable) {
                MapExploreButtons(onEvent)
            } else {
                // The modifier received here is the one the parent aligned to BottomCenter.
                // LandingButtons reuses it only for its inner headline elements.
                LandingButtons(modifier, state) { choice ->
                    onEvent(SignInAction.LandingLoginButton(choice), ViewedSignInScreenOrigin.MAP_DEMO)
                }
            }
        }
    }
}

/**
 * Shows a single sign-up button for when the map is interactive.
 */
@Composable
fun MapExploreButtons(
    onEvent: (SignInAction, ViewedSignInScreenOrigin?) -> Unit
) {
    Row(
        modifier = Modifier.padding(
            horizontal = YellowstoneTheme.spacing.spacing250,
            vertical = YellowstoneTheme.spacing.spacing400
        )
    ) {
        YSButtonPrimary(
            modifier = Modifier
                .padding(start = YellowstoneTheme.spacing.spacing150)
                .height(YellowstoneTheme.spacing.spacing600)
                .fillMaxWidth(),
            text = stringResource(R.string.map_x_get_full_experience),
            buttonState = YSButtonState.ENABLED
        ) {
            // Sends the same action the landing screen's create-account button produces, so both
            // paths lead to sign-up with the MAP_DEMO origin.
            onEvent(SignInAction.LandingLoginButton(LoginButtonChoice.SIGNUP), ViewedSignInScreenOrigin.MAP_DEMO)
        }
    }
}

/**
 * Fills the area with a static image while the map is loading or has failed, then fades out once
 * the map is shown.
 */
@Composable
fun MapXBackground(
    modifier: Modifier,
    state: MapLandingDemoSignInScreenState,
    onEvent: (SignInAction) -> Unit
) {
    AnimatedVisibility(visible = state.isMapLoading || state.mapLoadingError,
        enter = fadeIn(), exit = fadeOut()) {
        Box(modifier = modifier) {
            Image(
                painter = painterResource(id = R.drawable.mapx_bg_image),
                contentDescription = null, // decorative
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // The spinner appears only while loading without an error. With loading=true and
            // error=false, both image and spinner show. With error=true, only the image, debug
            // trigger and logo show, whatever the loading flag is.
            if (state.isMapLoading && !state.mapLoadingError) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = YellowstoneTheme.colors.brandPrimary
                )
            }

            // The callback given to DebugOptions is mapped to MapXMapViewAction.DebugScreenClick.
            DebugOptions {
                onEvent(MapXMapViewAction.DebugScreenClick)
            }

            AppLogo()
        }
    }
}

/**
 * This is exactly the negation of the background's visibility condition (not loading and no
 * error). Outside of transitions, either the background or the map layers are on screen, never
 * both.
 */
fun MapLandingDemoSignInScreenState.isMapShown() =
    !isMapLoading && !mapLoadingError

/**
 * Hosts the map page in a WebView and connects it to the Kotlin side through a "hermes" JavaScript
 * interface.
 */
@Composable
fun MapXWebView(
    modifier: Modifier,
    state: MapLandingDemoSignInScreenState,
    onEvent: (SignInAction, ViewedSignInScreenOrigin?) -> Unit,
    mapXInterface: MutableState<WebMessengerDelegate?>
) {
    // The factory runs once for each WebView instance, so state.mapUrl and onEvent are captured at
    // creation. A later change to mapUrl does not reload the page.
    AndroidView(
        modifier = modifier.animateContentSize(),
        factory = { ctx ->
            val webView = WebView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Every load outcome that matters becomes an action sent through onEvent; failures
                // are only reported when they affect the main frame.
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // Fires for each page that finishes, including after redirects; the
                        // reported url may be null.
                        onEvent(MapXMapViewAction.WebviewLoadComplete(url), null)
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // A page off the allowed domain opens in the browser, away from the hermes
                        // bridge, so its links still work.
                        if (request?.isForMainFrame != true || verifyURL(request.url.toString(), ctx)) return false
                        // runCatching swallows a failure such as no app handling ACTION_VIEW. The
                        // WebView still blocks the load by returning true, so the tap then does
                        // nothing.
                        runCatching { ctx.startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
                        return true
                    }

                    override fun onRenderProcessGone(
                        view: WebView?,
                        detail: RenderProcessGoneDetail?
                    ): Boolean {
                        // Returning true tells the system the app has handled the crash, so the
                        // process is not killed. The dead WebView can no longer be used; if the
                        // state then reports an error, isMapShown turns false and the view is
                        // released.
                        onEvent(MapXMapViewAction.WebviewLoadFailed, null)
                        return true
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // Only main-frame failures count. A failing tile, script or image on an
                        // otherwise loaded page is ignored.
                        if (request?.isForMainFrame == true) {
                            onEvent(MapXMapViewAction.WebviewLoadFailed, null)
                        }
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        // Same main-frame rule for HTTP error statuses, such as a 404 or 500 on
                        // the page itself.
                        if (request?.isForMainFrame == true) {
                            onEvent(MapXMapViewAction.WebviewLoadFailed, null)
                        }
                    }
                }
                // JavaScript is required for the page to call the hermes bridge. DOM storage and
                // database support are enabled for the page's own storage.
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    databaseEnabled = true
                }

                // The delegate is stored before loading so recompositions can send it map modes.
                // An injected interface becomes visible only from the next page load, so it must
                // be added before loadUrl.
                val messengerDelegate = WebMessengerDelegate(this, onEvent)
                mapXInterface.value = messengerDelegate
                addJavascriptInterface(messengerDelegate, "hermes")
                // A null or rejected mapUrl is replaced by the default URL from resources.
                loadUrl(verifyAndGetURL(state.mapUrl, ctx))
            }
            webView
        },
        onRelease = { webView ->
            mapXInterface.value = null
            webView.destroy()
        }
    )
}

// Falls back to the default map URL when none is given or it is not allowed.
private fun verifyAndGetURL(url: String?, ctx: Context): String =
    if (url != null && verifyURL(url, ctx)) {
        url
    } else ctx.getString(R.string.map_x_load_url)

/**
 * Accepts the allowed domain itself or any subdomain of it. The leading-dot removal lets the
 * resource be stored either as ".domain" or "domain". Matching requires a dot before the suffix,
 * so with "example.com" allowed, "maps.example.com" passes but "badexample.com" does not. URL
 * throws MalformedURLException on unparseable text, and this function treats that as not allowed.
 * Only HTTPS URLs are accepted.
 */
private fun verifyURL(url: String, ctx: Context): Boolean {
    // Only one leading dot is stripped. A resource value of ".maps.test" and one of "maps.test"
    // both become "maps.test".
    val allowedDomain = ctx.getString(R.string.map_x_onxmap_domain_verification).removePrefix(".")
    val urlObj = try { URL(url) } catch (e: MalformedURLException) { return false }
    val host = urlObj.host
    return urlObj.protocol.equals("https", ignoreCase = true) &&
        (host.equals(allowedDomain, ignoreCase = true) ||
            host.endsWith(".$allowedDomain", ignoreCase = true))
}

/**
 * Covers the map with a gradient, title and call-to-action while the map is shown but not yet
 * interactable.
 */
@Composable
fun MapOverlay(
    state: MapLandingDemoSignInScreenState,
    onEvent: (SignInAction) -> Unit
) {
    // Entry uses the default vertical slide. On exit, the overlay moves up by three quarters of
    // its height: a 2000 px tall overlay ends at an offset of -1500 px.
    AnimatedVisibility(visible = state.isMapShown() && !state.mapInteractable,
        enter = slideInVertically(),
        exit = slideOutVertically(
            targetOffsetY = { -(it * 0.75).toInt() } // slide overlay out of screen by 75%
        )
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(id = com.galrotra.ui.R.color.color_mapx_demo_gradient),
                        colorResource(id = R.color.transparent)
                    )
                )
            )
                // Consume all touches so the map underneath stays inactive
                .pointerInput(Unit) {
                    // The loop never ends by itself; it stops only when the pointerInput coroutine
                    // is cancelled as the overlay leaves composition. With Unit as the key, it is
                    // never restarted while the overlay stays.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            event.changes.forEach { it.consume() }
                        }
                    }
                }
                .fillMaxSize()
                .animateContentSize()
        ) {
            DebugOptions {
                onEvent(MapXOverlayAction.DebugScreenClick)
            }
            AppLogo()

            // Each text reads an optional string from state first and falls back to a resource
            // default when it is null.
            Text(
                text = state.title1 ?: stringResource(R.string.map_x_explore_the_map),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        top = YellowstoneTheme.spacing.spacing600,
                        bottom = YellowstoneTheme.spacing.spacing200
                    ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle1,
            )

            // Tapping the call-to-action reports MapOverlayCTA with a null origin, as all overlay
            // actions are.
            TextButton(
                onClick = { onEvent(MapXOverlayAction.MapOverlayCTA) },
                modifier = Modifier
                    .padding(bottom = YellowstoneTheme.spacing.spacing100)
                    .height(48.dp)
                    .align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = YellowstoneTheme.colors.surfaceReverse)
            ) {
                Text(
                    text = state.ctaTitle ?:
                            stringResource(R.string.map_x_sign_in_or_create_account),
                    color = YellowstoneTheme.colors.surfacePrimary,
                    style = YellowstoneTheme.typography.textButton2
                )
                // An arrow shown after the button label inside the same button.
                Image(
                    painter = painterResource(id = R.drawable.arrow_right_icon),
                    contentDescription = stringResource(R.string.brand_logo_content_desc),
                    modifier = Modifier.padding(start = 5.dp),
                )
            }

            Text(
                text = state.ctaSubtitle ?: stringResource(R.string.map_x_limited_version),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textSubtitle3
            )
        }
    }
}

/**
 * Used by both the background and the overlay. Their visibility conditions exclude each other, so
 * outside transitions only one logo is on screen.
 */
@Composable
fun AppLogo() {
    Image(
        painter = painterResource(id = R.drawable.logo_main),
        contentDescription = stringResource(R.string.brand_logo_content_desc),
        modifier = Modifier
            .padding(top = YellowstoneTheme.spacing.spacing200)
            .fillMaxWidth(),
        alignment = Alignment.TopCenter
    )
}

/**
 * Hosts SignInWithValuePropsScreen in a modal bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LegacyAuthScreen(
    isBottomSheetVisible: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    signInState: SignInWithValuePropsScreenState?,
    onEvent: (SignInAction, ViewedSignInScreenOrigin?) -> Unit,
) {
    // The sheet exists only while the flag is true, so hiding it removes it from composition along
    // with its content.
    if (isBottomSheetVisible) {
        // The empty dragHandle removes the handle, and the top inset is a fixed theme spacing
        // rather than the system bars.
        ModalBottomSheet(onDismissRequest = onDismiss,
            sheetState = sheetState,
            dragHandle = {},
            containerColor = YellowstoneTheme.colors.backgroundSecondary,
            windowInsets = WindowInsets(top = YellowstoneTheme.spacing.spacing500)
        ) {
            // The caller already derives the flag from signInState being non-null. This check also
            // lets the compiler treat signInState as non-null, and sheet actions are sent with a
            // null origin.
            if (signInState != null) {
                SignInWithValuePropsScreen(signInState) { onEvent(it, null) }
            }
        }
    }
}

/**
 * Shows an optional offline message, a headline and value text while the map is shown, a
 * create-account button and a login link. Each button reports a LoginButtonChoice through onClick.
 */
@Composable
fun LandingButtons(
    modifier: Modifier,
    state: MapLandingDemoSignInScreenState,
    onClick: (LoginButtonChoice) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing250,
                vertical = YellowstoneTheme.spacing.spacing400
            )
    ) {
        // The offline message sits above everything else and does not hide the buttons, so both
        // actions stay available offline.
        if (!state.hasInternetConnection) {
            Text(
                text = stringResource(R.string.login_failed_connection_message),
                modifier = Modifier.padding(vertical = 8.dp),
                color = YellowstoneTheme.colors.alertError
            )
        }

        // Built from the caller's modifier and centred within this Column. It is applied to the
        // animated headline block.
        val alignModifier = modifier.align(Alignment.CenterHorizontally)

        // The headline block expands while the map is shown and shrinks when loading or failed,
        // which moves the buttons below it.
        AnimatedVisibility(
            visible = state.isMapShown(),
            modifier = alignModifier,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = state.createAccountTitle ?: stringResource(R.string.map_x_for_full_experience),
                    modifier = modifier
                        .padding(bottom = YellowstoneTheme.spacing.spacing50)
                        .align(Alignment.CenterHorizontally),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle3,
                )
                Text(
                    text = state.valueProps ?: stringResource(R.string.map_x_value_props),
                    modifier = modifier
                        .padding(
                            start = YellowstoneTheme.spacing.spacing200,
                            end = YellowstoneTheme.spacing.spacing200,
                            bottom = YellowstoneTheme.spacing.spacing100
                        )
                        .align(Alignment.CenterHorizontally),
                    color = YellowstoneTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = YellowstoneTheme.typography.textSubtitle4,
                )
            }
        }
        // Always enabled and reports SIGNUP, which the caller turns into a LandingLoginButton
        // action with the MAP_DEMO origin.
        YSButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .height(YellowstoneTheme.spacing.spacing600),
            text = stringResource(R.string.create_account_label),
            buttonState = YSButtonState.ENABLED
        ) { onClick(LoginButtonChoice.SIGNUP) }
        Row(modifier = Modifier
            .padding(top = YellowstoneTheme.spacing.spacing200)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.login_already_have_account),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1,
            )
            // Only this underlined text is clickable, not the whole row, and it reports LOGIN.
            Text(
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing50)
                    .clickable {
                        onClick(LoginButtonChoice.LOGIN)
                    },
                text = stringResource(R.string.log_in_underlined),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textLink1,
            )
        }
    }
}
