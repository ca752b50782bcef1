/*
 * Lays out a profile header as a round avatar beside a column of text lines, in two public forms
 * that share one private row. Each public form only decides which lines go into the column and
 * passes its image address and fallback drawable through. The row loads the image and sets the
 * spacing.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

/**
 * The user's round picture ([image], or [defaultImage] while it loads or when there is none) beside
 * their name, email and membership level; a missing line is left out.
 */
@Composable
fun ProfileHeader(
    modifier: Modifier = Modifier,
    image: String?,
    name: String?,
    email: String?,
    subLevel: String?,
    @DrawableRes defaultImage: Int,
) {
    // A line is emitted only when its value is non-null, so an all-null header shows only the
    // picture; an empty string still takes a line.
    ProfileHeaderRow(modifier, image, defaultImage) {
        name?.let { Text(text = it, style = BrandTheme.typography.title5, color = BrandTheme.colors.onBackground) }
        email?.let { Text(text = it, style = BrandTheme.typography.body1, color = BrandTheme.colors.onSurfaceSecondary) }
        subLevel?.let { Text(text = it, style = BrandTheme.typography.metaDataMedium, color = BrandTheme.colors.primary) }
    }
}

/** The same header with one [header] line and a line of HTML under it. */
@Composable
fun ProfileHeader(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    header: String,
    subHeaderHtml: String,
    @DrawableRes fallbackImageId: Int,
) {
    ProfileHeaderRow(modifier, imageUrl, fallbackImageId) {
        Text(text = header, style = BrandTheme.typography.title5, color = BrandTheme.colors.onBackground)
        // The sub-header is parsed from HTML into styled text, so markup in it changes its look;
        // no colour is given, so it takes the surrounding content colour.
        Text(text = AnnotatedString.fromHtml(subHeaderHtml), style = BrandTheme.typography.body1)
    }
}

@Composable
private fun ProfileHeaderRow(
    modifier: Modifier,
    image: String?,
    @DrawableRes defaultImage: Int,
    lines: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BrandTheme.dimens.small),
    ) {
        // The same drawable serves as placeholder while loading, as error when the load fails and
        // as fallback when image is null, so the circle shows it in all three cases. Crop fills
        // the 56 dp circle without stretching.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.size(56.dp).clip(CircleShape),
            placeholder = painterResource(defaultImage),
            error = painterResource(defaultImage),
            fallback = painterResource(defaultImage),
            contentScale = ContentScale.Crop,
        )
        // The column adds no spacing of its own; the row's spacing only separates the picture from
        // the text.
        Column { lines() }
    }
}
