/*
 * Builds a lazy-list item showing a publisher preview whose click callback reports the zone id,
 * the Zone content type and the publisher's name.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.custom.SkiTourPublisherPreview
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * zoneId is used only to build the click parameters. The click lambda is remembered, keyed on the
 * callback, zone id and preview, so recompositions reuse one instance until any of these changes.
 */
internal fun publisherPreviewItem(
    publisherPreview: SkiTourPublisherPreviewData,
    onAboutPublisherClicked: (SkiTourAboutPublisherParams) -> Unit,
    zoneId: String,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing50))
    SkiTourPublisherPreview(
        publisherPreview,
        Modifier
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
            ),
        remember(onAboutPublisherClicked, zoneId, publisherPreview) {
            {
                // Because of those keys, the params built here never carry a stale zone id or
                // publisher name.
                onAboutPublisherClicked(
                    SkiTourAboutPublisherParams(
                        zoneId,
                        SkiTourContentType.Zone,
                        publisherPreview.name,
                    ),
                )
            }
        },
    )
}
