/*
 * Lays out the message text above a text button in a padded column, using the brand theme's
 * spacing, colors and type.
 */
package com.galrotra.galrotra.guidebook

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.discover.discovertrails.model.event.DiscoverTrailsListener
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography

/** With the trails layer off no routes show: says so, and offers the map modes that turn it on. */
@Composable
fun GuideBookNoRoutesMessage(listener: DiscoverTrailsListener) {
    Column(modifier = Modifier.padding(horizontal = BrandTheme.dimens.mediumLarge, vertical = BrandTheme.dimens.small)) {
        Text(
            text = stringResource(R.string.guidebook_no_routes_message),
            color = BrandTheme.colors.onSurface,
            style = LocalBrandTypography.current.body1,
        )
        // The click goes straight to the listener. This composable keeps no state and does not
        // change the map mode itself.
        TextButton(onClick = listener::onViewMapModeSelectionClicked) {
            Text(text = stringResource(R.string.guidebook_view_map_modes))
        }
    }
}
