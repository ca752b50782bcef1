/*
 * Renders the included-free-plan caption as a cell of a lazy grid, centered within whatever space
 * the grid gives that cell.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun LazyGridItemScope.SoftLandingIncludedFreePlanItem() {
    // fillMaxSize makes the Box take the whole cell, so Alignment.Center on the text centers it
    // within the cell instead of the Box just wrapping the text.
    Box(modifier = Modifier
        .fillMaxSize()
    ) {
        // Uses the material Text rather than material3; the bottom padding is centered along with
        // the text, so it sits half the medium dimen above the cell's true center.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = BrandTheme.dimens.medium),
            text = stringResource(R.string.basic_user_landing_included_free_plan),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle5,
        )
    }
}
