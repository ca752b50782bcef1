/*
 * Holds the banner's title and subtitle slots as shared composable lambdas, each showing one
 * string resource as Text.
 */
package com.galrotra.hunt.layers.ui.banner.nostateselected

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R

object ComposableSingletonsNoStateSelectedBannerKt {
    val title: @Composable () -> Unit = {
        Text(stringResource(R.string.layers_have_landed_title))
    }

    val subtitle: @Composable () -> Unit = {
        Text(stringResource(R.string.layers_have_landed_message))
    }
}
