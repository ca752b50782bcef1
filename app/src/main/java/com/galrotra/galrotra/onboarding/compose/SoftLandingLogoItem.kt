/*
 * Shows the brand logo as a lazy grid cell, with a content description and 8 dp of space below it.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R

@Composable
private fun LazyGridItemScope.SoftLandingLogoItem() {
    // Unlike the decorative header image, this logo has a content description, so screen readers
    // announce it.
    Image(
        painter = painterResource(R.drawable.logo_main_light_dark),
        contentDescription = stringResource(R.string.brand_logo_content_desc),
        modifier = Modifier.padding(bottom = 8.dp)
    )
}
