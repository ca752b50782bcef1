/*
 * Builds a soft landing screen as a two-column lazy grid: a full-width header chosen by the
 * landing type, then a free section and a paid section in an order taken from the first entry of
 * the order list. SoftLanding reads the current vertical colors from the application object, so
 * the application context must be a YellowstoneApplication, and wraps everything in
 * YellowstoneTheme. basicOptions and upgradeOptions are plain functions rather than composables
 * that add items to the LazyGridScope they are given. Each destination becomes one DestinationCard
 * cell, and each card reports its own destination back through the shared navigateToDestination
 * callback.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.LandingDestinations
import com.galrotra.galrotra.onboarding.data.SectionOrderType
import com.galrotra.galrotra.onboarding.data.getDefaultTextResource
import com.galrotra.galrotra.onboarding.data.getIconRes
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Composable function for the soft landing screen.
 */
@Composable
fun SoftLanding(
    landingType: SoftLandingType,
    modifier: Modifier = Modifier.background(Color.Transparent),
    freeDestinations: List<LandingDestinations>,
    paidDestinations: List<LandingDestinations>,
    order: List<String>,
    navigateToDestination: (LandingDestinations) -> Unit,
) {
    // Get the current vertical colors from the application
    val brand = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors

    // Apply the Yellowstone theme with the retrieved colors
    YellowstoneTheme(colors = brand) {
        // Define the padding values for the grid content
        val contentPaddingAll = PaddingValues(
            start = YellowstoneTheme.spacing.spacing200,
            top = YellowstoneTheme.spacing.spacing200,
            end = YellowstoneTheme.spacing.spacing200,
            bottom = 150.dp
        )

        // Create a lazy vertical grid with fixed two columns
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier,
            contentPadding = contentPaddingAll,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = true
        ) {
            // Add a header item spanning both columns
            item(span = { GridItemSpan(2) }) {
                // Added before either section, so the header is always the first grid item, and
                // its span of 2 makes it fill the whole row.
                LandingPageHeader(landingType)
            }

            // Only the first entry of order is checked: any value other than
            // SectionOrderType.PAID.type puts the free section first. An empty order list makes
            // order[0] throw IndexOutOfBoundsException.
            if (order[0] == SectionOrderType.PAID.type) {
                // Passing this hands the grid's own LazyGridScope to the helper, so the items it
                // adds land in this grid in call order.
                upgradeOptions(
                    this,
                    landingType,
                    paidDestinations,
                    navigateToDestination,
                )
                basicOptions(
                    this,
                    freeDestinations,
                    navigateToDestination,
                )
            } else {
                // Free section first, then the upgrade section: the same two calls as above in
                // reverse order.
                basicOptions(
                    this,
                    freeDestinations,
                    navigateToDestination,
                )
                upgradeOptions(
                    this,
                    landingType,
                    paidDestinations,
                    navigateToDestination,
                )
            }
        }

        // Add the background image
        Image(
            painter = painterResource(id = R.drawable.topo_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentScale = ContentScale.FillWidth
        )
    }
}


/**
 * Fills the header cell and picks the header text for the landing type; both header composables
 * are ColumnScope extensions, so they need this Column to supply their align modifier.
 */
@Composable
fun LandingPageHeader(landingType: SoftLandingType) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (landingType) {
            SoftLandingType.BASIC -> {
                BasicUserHeaderText()
            }

            SoftLandingType.POST_TRIAL -> {
                PostTrialHeaderText()
            }
        }
    }
}

/**
 * Adds a full-width section header, then one single-column cell per destination whose
 * isPaidFeature is false. Example: 3 free and 1 paid destination give 1 header plus 3 cards, laid
 * out as two rows of cards with the second row holding one card.
 */
fun basicOptions(
    lazyGridScope: LazyGridScope,
    destinations: List<LandingDestinations>,
    navigateToDestination: (LandingDestinations) -> Unit,
) {
    lazyGridScope.item(span = { GridItemSpan(2) }) {
        AvailableForFreeHeader()
    }

    // Filtering here means a paid destination passed in the free list is dropped rather than shown
    // in the free section.
    destinations.filterNot { it.isPaidFeature }.forEach {
        lazyGridScope.item {
            DestinationCard(it, onClick = navigateToDestination)
        }
    }
}

/**
 * Adds three kinds of items in order: a full-width UpgradeCard, one cell per destination with
 * isPaidFeature true, and a full-width closing note. Example: 2 paid and 2 free destinations give
 * the card, 2 paid cards on one row, then the note.
 */
fun upgradeOptions(
    lazyGridScope: LazyGridScope,
    landingType: SoftLandingType,
    destinations: List<LandingDestinations>,
    navigateToDestination: (LandingDestinations) -> Unit,
) {
    lazyGridScope.item(span = { GridItemSpan(2) }) {
        UpgradeCard(landingType)
    }

    // Mirror of the free filter: only paid entries survive, so a free entry in the paid list is
    // skipped.
    destinations.filter { it.isPaidFeature }.forEach {
        lazyGridScope.item {
            DestinationCard(it, onClick = navigateToDestination)
        }
    }

    // Always added after the paid cards, even when no destination passes the filter.
    lazyGridScope.item(span = { GridItemSpan(2) }) {
        YouCanUpgradeAnyTime()
    }
}

/**
 * Shows a title, then one paragraph built from three string resources, with the middle resource in
 * medium weight and the outer two in regular body style.
 */
@Composable
fun ColumnScope.BasicUserHeaderText() {
    // Display the title text
    val textTitle = stringResource(id = R.string.basic_user_landing_title)
    Text(
        text = textTitle,
        modifier = Modifier
            .align(Alignment.Start) // Align text to the start
            .padding(bottom = 16.dp),
        color = YellowstoneTheme.colors.textPrimary, // Set text color from theme
        style = YellowstoneTheme.typography.textTitle1 // Set text style from theme
    )

    // Display the paragraph text with some parts emphasized
    val text = buildAnnotatedString {
        // toSpanStyle keeps the typography's font settings as a span, so one Text can mix weights.
        withStyle(style = YellowstoneTheme.typography.textBody1.toSpanStyle()) {
            append(stringResource(R.string.basic_user_landing_subtitle_1))
        }
        // Add "free plan" in medium weight
        withStyle(
            style = YellowstoneTheme.typography.textBody1Medium.toSpanStyle()
        ) {
            // Both padding spaces are appended inside the medium span, so they carry the medium
            // style; the surrounding resources get no separators of their own.
            append(" ") // Add a space before "free plan"
            append(stringResource(R.string.basic_user_landing_free_plan))
            append(" ") // Add a space after "free plan"
        }
        // Add the rest of the text
        withStyle(style = YellowstoneTheme.typography.textBody1.toSpanStyle()) {
            append(stringResource(R.string.basic_user_landing_subtitle_2))
        }
    }
    // No style argument is passed, so the paragraph's look comes from its spans and the color
    // given here.
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.Start) // Align text to the start
            .padding(bottom = BrandTheme.dimens.medium),
        color = YellowstoneTheme.colors.textPrimary // Set text color from theme
    )
}

/**
 * Renders one destination as a fixed-height 112 dp card with a tinted icon above a centered label.
 * It passes an upgrade badge only for paid destinations, sets showLockIcon to true for every card,
 * and forwards clicks to onClick with this destination.
 */
@Composable
fun DestinationCard(
    destinations: LandingDestinations,
    showUpgrade: Boolean = true,
    onClick: (LandingDestinations) -> Unit
) {
    // The clip comes before the background, so the surface color is painted inside the 16 dp
    // rounded corners.
    LabeledCard(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(
                YellowstoneTheme.colors.surfacePrimary
            ),
        content = {
            Column(
                modifier = Modifier
                    .height(112.dp)
                    .fillMaxWidth()
                    .padding(BrandTheme.dimens.small),
                verticalArrangement = Arrangement.spacedBy(
                    space = 8.dp,
                    alignment = Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon resource comes from getIconRes for this destination, and the tint
                // recolors it to the theme's primary text color.
                Image(
                    painter = painterResource(id = getIconRes(destinations)),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.CenterHorizontally),
                    colorFilter = ColorFilter.tint(color = YellowstoneTheme.colors.textPrimary)
                )

                // Uses the destination's own text when it is non-null; otherwise it looks up
                // getDefaultTextResource through the context. This lookup uses getString rather
                // than stringResource.
                val text = destinations.text ?: LocalContext.current.getString(
                    getDefaultTextResource(
                        destinations
                    )
                )

                Text(
                    text = text,
                    color = YellowstoneTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = YellowstoneTheme.typography.textBody1Bold
                )
            }
        },
        upgradeBadgeLabel = if (destinations.isPaidFeature && showUpgrade) {
            // Badge only when both isPaidFeature and showUpgrade are true. No caller in this file
            // passes showUpgrade, so it stays at its default of true.
            R.string.common_upgrade
        } else {
            // Free destinations, or calls with showUpgrade false, pass null, so no badge label is
            // given.
            null
        },
        lockIcon = com.galrotra.ui.R.drawable.ic_onx_lock,
        showLockIcon = true
    ) {
        // The trailing lambda given to LabeledCard reports this card's destination to the caller's
        // navigation callback.
        onClick(destinations)
    }
}

/**
 * Same title-plus-paragraph layout as the basic header, but the paragraph has two parts: the first
 * in regular body style and the second in medium weight.
 */
@Composable
fun ColumnScope.PostTrialHeaderText() {
    // Display the title text
    val textTitle = stringResource(id = R.string.post_trial_soft_landing_title)
    Text(
        text = textTitle,
        modifier = Modifier
            .align(Alignment.Start) // Align text to the start
            .padding(bottom = 16.dp),
        color = YellowstoneTheme.colors.textPrimary, // Set text color from theme
        style = YellowstoneTheme.typography.textTitle1 // Set text style from theme
    )

    // Display the paragraph text with some parts emphasized
    val text = buildAnnotatedString {
        withStyle(style = YellowstoneTheme.typography.textBody1.toSpanStyle()) {
            // Unlike the basic header, nothing is appended after the second part, so there is only
            // one padding space.
            append(stringResource(R.string.post_trial_soft_landing_subtitle_1))
        }
        // Add the second subtitle in medium weight
        withStyle(
            style = YellowstoneTheme.typography.textBody1Medium.toSpanStyle()
        ) {
            append(" ") // Add a space before the second subtitle
            append(stringResource(R.string.post_trial_soft_landing_subtitle_2))
        }
    }
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.Start) // Align text to the start
            .padding(bottom = BrandTheme.dimens.medium),
        color = YellowstoneTheme.colors.textPrimary // Set text color from theme
    )
}

/**
 * One paragraph that starts with the medium-weight upgrade prompt, followed by regular text chosen
 * by landing type; no space is inserted between the two parts.
 */
@Composable
fun UpgradeCard(landingType: SoftLandingType) {
    val text =
        buildAnnotatedString {
            withStyle(
                style = YellowstoneTheme.typography.textBody1Medium.toSpanStyle()
            ) {
                append(stringResource(R.string.onboarding_upgrade))
            }
            withStyle(style = YellowstoneTheme.typography.textBody1.toSpanStyle()) {
                when (landingType) {
                    // BASIC users see the upgrade-for-access text, while POST_TRIAL users see the
                    // regain-access text.
                    SoftLandingType.BASIC -> append(stringResource(R.string.onboarding_upgrade_for_access))
                    SoftLandingType.POST_TRIAL -> append(stringResource(R.string.post_trial_soft_landing_regain_access))
                }
            }
        }

    Text(
        text = text,
        color = YellowstoneTheme.colors.textPrimary
    )
}
