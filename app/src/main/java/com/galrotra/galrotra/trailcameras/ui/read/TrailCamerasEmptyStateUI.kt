/*
 * Renders the trail-camera empty state: a topographic background darkened by a gradient, a pin
 * image, a title, a create button and, pinned to the bottom, a card promoting elite benefits. Both
 * view models are fetched with the host activity as the store owner, so this screen shares the
 * activity-scoped instances rather than getting its own. The create button calls
 * presentTrailCameraCreateFragment on the main view model, and tapping the card's body text calls
 * requestEliteDealPage. On first composition, setConfigs runs once on the bottom-navigation view
 * model.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.hunt.R.string
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun TrailCamerasEmptyState(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Keyed on context so the lookup reruns only when the context changes. It throws if no
    // activity can be found.
    val activity = remember(context) {
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    // Using the activity as the owner, instead of the default LocalViewModelStoreOwner, gives the
    // same instance that anything else asking this activity's store receives.
    val mainActivity = viewModel<MainActivityViewModel>(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )
    val homeViewModel = viewModel<BottomNavigationViewModel>(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras
    )

    // With a Unit key the effect runs when this composable enters composition and not on later
    // recompositions. If the composable leaves and re-enters composition, it runs again.
    LaunchedEffect(Unit) {
        homeViewModel.setConfigs()
    }

    // Children draw in declaration order: background, then the column, then the benefits card on
    // top. Children without their own align modifier sit at TopStart.
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painterResource(id = R.drawable.vector_topo_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .drawWithCache {
                    // The gradient covers the image's full height. The lower half is solid black,
                    // so the area behind the bottom-aligned benefits card is dark.
                    onDrawWithContent {
                        // draw the original content, and then draw the gradient over it.
                        drawContent()
                        // Fully transparent at 0, fully black at 50%
                        drawRect(
                            brush = Brush.verticalGradient(
                                0.0f to Color.Unspecified,
                                0.5f to Color.Black
                            ),
                        )
                    }
                },
            alignment = Alignment.BottomCenter,
            contentScale = ContentScale.FillBounds,
        )
        // The caller's modifier is applied here, on the column, not on the outer Box. Size or
        // padding passed in therefore affects only the pin, title and button, not the background
        // or the benefits card.
        Column(
            modifier = modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding of spacing750 above and spacing400 below sets where the title starts below
            // the top edge.
            Image(
                painterResource(id = com.galrotra.hunt.R.drawable.trail_cam_pin),
                contentDescription = null,
                modifier = Modifier.padding(
                    top = YellowstoneTheme.spacing.spacing750,
                    bottom = YellowstoneTheme.spacing.spacing400
                )
            )
            Text(
                text = stringResource(id = string.trail_cameras_empty_camera_title),
                modifier = Modifier.padding(
                    horizontal = YellowstoneTheme.spacing.spacing700,
                    vertical = YellowstoneTheme.spacing.spacing200
                ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle2,
                textAlign = TextAlign.Center
            )
            // The button fills the width less spacing250 on each side and has a fixed height of
            // spacing600. Its content lambda runs in a row scope, so the icon sits before the
            // label.
            TextButton(
                onClick = { mainActivity.presentTrailCameraCreateFragment() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = YellowstoneTheme.spacing.spacing250)
                    .height(YellowstoneTheme.spacing.spacing600),
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing100),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = YellowstoneTheme.colors.brandPrimary
                ),
                content = {
                    Icon(
                        painterResource(id = R.drawable.add),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(id = R.string.create_trail_camera),
                        modifier = Modifier.padding(
                            vertical = YellowstoneTheme.spacing.spacing100,
                        ),
                        color = YellowstoneTheme.colors.buttonTextPrimaryRest,
                        style = YellowstoneTheme.typography.textBodyLarge.copy(
                            lineHeight = 24.sp,
                        )
                    )
                }
            )
        }

        // This card is declared after the column, so it draws on top wherever the two overlap. Its
        // own BottomCenter alignment overrides the Box's TopStart.
        TrailCameraEliteBenefitsBox(
            modifier = Modifier
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing100,
                    vertical = YellowstoneTheme.spacing.spacing500
                )
                .align(alignment = Alignment.BottomCenter),
            onLinkClicked = { mainActivity.requestEliteDealPage() }
        )
    }
}

/**
 * Shows a bordered card with a coin icon, a title and a body paragraph. It receives the click
 * action as a lambda and does not look up any view model itself. Clip and border use the same
 * rounded shape, so the border follows the clipped corners.
 */
@Composable
fun TrailCameraEliteBenefitsBox(
    modifier: Modifier = Modifier,
    onLinkClicked: () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(YellowstoneTheme.spacing.spacing150))
            .border(
                width = YellowstoneTheme.spacing.spacing25,
                color = YellowstoneTheme.colors.strokeBase,
                shape = RoundedCornerShape(YellowstoneTheme.spacing.spacing150)
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing250,
                vertical = YellowstoneTheme.spacing.spacing200
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = YellowstoneTheme.spacing.spacing150)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Unlike the decorative images above, this icon has a content description, so
                // accessibility services announce it.
                Icon(
                    painterResource(id = com.galrotra.ui.R.drawable.ic_coin),
                    contentDescription = stringResource(string.trail_camera_create_elite_deal),
                    modifier = Modifier.padding(
                        end = YellowstoneTheme.spacing.spacing100
                    ),
                    tint = YellowstoneTheme.colors.iconPrimary
                )
                Text(
                    text = stringResource(id = string.trail_cameras_elite_benefits_title),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle4
                )
            }

            // The clickable modifier wraps the whole body Text, so a tap anywhere in the paragraph
            // fires onLinkClicked, not only a tap on the underlined words.
            EliteBenefitsBodyText(modifier = Modifier.clickable { onLinkClicked() })
        }
    }
}

/**
 * Builds one annotated string: the body sentence, a space, the underlined link text and a period.
 * Both styled spans use textPrimary, and the link differs only by its underline. stringResource
 * can be called inside the builder because buildAnnotatedString and withStyle are inline and run
 * during composition.
 */
@Composable
private fun EliteBenefitsBodyText(modifier: Modifier = Modifier) {
    Text(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = YellowstoneTheme.colors.textPrimary
                )
            ) {
                append(stringResource(id = string.trail_cameras_elite_benefits_body))
            }
            // The space and the trailing period have no span style, so they take the Text's own
            // resolved color rather than the spans' textPrimary.
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = YellowstoneTheme.colors.textPrimary,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(id = string.trail_cameras_elite_benefits_link_text))
            }
            append(".")
        },
        modifier = modifier
    )
}
