package com.galrotra.backcountry.common.ui.custom.tile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A square condition tile of a card's conditions row: the kind of data on top, where it comes from
 * below, an optional background picture and the tile's own [content] between them.
 */
@Composable
fun BackcountryTileTemplate(
    dataType: String,
    modifier: Modifier = Modifier,
    dataSourceLabel: String? = null,
    backgroundImage: Painter? = null,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .size(160.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(YellowstoneTheme.colors.surfaceSecondary)
            .clickable(onClick = onClick),
    ) {
        backgroundImage?.let {
            Image(painter = it, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
        Column(
            modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150),
            verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
        ) {
            Text(dataType, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1Bold)
            content()
            dataSourceLabel?.let {
                Text(it, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1)
            }
        }
    }
}

/**
 * What a tile shows in place of its data: that it could not be loaded ([isError]) or that there
 * is none.
 */
@Composable
fun BackcountryTileErrorDisplay(isError: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)) {
        Icon(
            painter = painterResource(com.galrotra.ui.R.drawable.ic_error_outline),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = YellowstoneTheme.colors.iconSecondary,
        )
        Text(
            text = stringResource(if (isError) R.string.backcountry_tile_error else R.string.backcountry_tile_no_data),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textMetadata1,
        )
    }
}

/** The tile's icon. */
@Composable
fun BackcountryTilePrimaryIcon(@DrawableRes icon: Int) {
    Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = YellowstoneTheme.colors.iconPrimary)
}

/** The tile's main value with its unit ("64" "in"). */
@Composable
fun BackcountryTilePrimaryText(value: String, unit: String? = null) {
    Row(verticalAlignment = Alignment.Bottom) {
        Text(value, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4)
        unit?.let { Text(" $it", color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1) }
    }
}

/** The first line under the tile's value. */
@Composable
fun BackcountryTilePrimaryMetadataText(text: String) {
    Text(text, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textMetadata1)
}

/** The second line under the tile's value. */
@Composable
fun BackcountryTileSecondaryMetadataText(text: String) {
    Text(text, color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textMetadata1)
}

/**
 * A tile's usual content: its icon, its value, then its two metadata lines, each a slot.
 */
@Composable
fun ColumnScope.BackcountryTileStandardContent(
    primaryIconSlot: @Composable ColumnScope.() -> Unit,
    primaryTextSlot: @Composable ColumnScope.() -> Unit,
    primaryMetadataSlot: @Composable ColumnScope.() -> Unit,
    secondaryMetadataSlot: @Composable ColumnScope.() -> Unit,
) {
    primaryIconSlot()
    primaryTextSlot()
    primaryMetadataSlot()
    secondaryMetadataSlot()
}
