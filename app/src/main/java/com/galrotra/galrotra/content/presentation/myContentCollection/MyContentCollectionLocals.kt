/*
 * Provides the My Content analytics composition local and the filter card shown above the
 * sections. The local has no usable default, so reading it outside a provider fails at once; the
 * fragment provides it around all of the sections.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.content.R
import com.galrotra.galrotra.content.SetContentFilterActivity
import com.galrotra.galrotra.content.presentation.myContentCollection.content.analytics.MyContentAnalyticsManager
import com.galrotra.ui.compose.theme.LocalBrandColors
import com.galrotra.ui.compose.theme.LocalBrandTypography

/** The analytics of the My Content screen that shows the composition. */
val LocalMyContentAnalyticsManager = staticCompositionLocalOf<MyContentAnalyticsManager> {
    // The default factory runs only when no provider is found, so this error marks a section
    // composed outside the fragment's provider.
    error("No My Content analytics: the sections are shown outside My Content")
}

/** My Content's filter, above its sections: a tap opens the content filter screen. */
@Composable
fun FilterCard() {
    // Captured during composition for the click handler, since a composition local cannot be read
    // inside the lambda.
    val context = LocalContext.current
    Text(
        text = stringResource(R.string.content_filter_card),
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalBrandColors.current.background)
            .clickable { context.startActivity(Intent(context, SetContentFilterActivity::class.java)) }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        color = LocalBrandColors.current.onBackground,
        style = LocalBrandTypography.current.button4,
    )
}
