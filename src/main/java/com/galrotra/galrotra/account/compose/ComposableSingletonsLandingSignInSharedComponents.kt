/*
 * Keeps two composable lambdas in a singleton object, so each is built once and every read returns
 * the same instance. The first extends AnimatedVisibilityScope, so only AnimatedVisibility content
 * can call it; the second draws a fixed-size tinted tips icon.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.TipsAndUpdates
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Silences the naming lint warnings that the backtick names with $ and digits would raise.
 */
@Suppress("EnumEntryName", "FunctionName", "PropertyName")
internal object `ComposableSingletons$LandingSignInSharedComponentsKt` {
    // Loading overlay: centered progress indicator filling the available space
    internal val `lambda$1484640691`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), content = {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = YellowstoneTheme.colors.brandPrimary
            )
        })
    }

    /**
     * Private, so only this object can reach it; the null contentDescription marks the 24 by 24 dp
     * icon as decorative for accessibility services.
     */
    private val `lambda$1225278105`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.TipsAndUpdates,
            contentDescription = null,
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            tint = colorResource(R.color.color_on_surface_dark)
        )
    }
}
