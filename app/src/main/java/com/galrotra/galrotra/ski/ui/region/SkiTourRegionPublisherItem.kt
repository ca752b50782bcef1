/*
 * Shows the publisher preview card for a region, below a small gap, and turns a tap on the card
 * into an about-publisher request. The owner supplies the preview data, the region id and a
 * callback. On a tap, the callback receives params built from the region id, the Region content
 * type and the publisher's name from the preview.
 */
package com.galrotra.galrotra.ski.ui.region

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

private class SkiTourRegionPublisherItem(
    private val publisherPreview: SkiTourPublisherPreviewData,
    private val onAboutPublisherClicked: (SkiTourAboutPublisherParams) -> Unit,
    private val regionId: String
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing50))
        SkiTourPublisherPreview(
            publisherPreview,
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
            onClick = remember(
                onAboutPublisherClicked,
                regionId,
                publisherPreview
            ) {
                {
                    onAboutPublisherClicked(
                        SkiTourAboutPublisherParams(
                            kgId = regionId,
                            contentType = SkiTourContentType.Region,
                            publisherName = publisherPreview.name
                        )
                    )
                }
            }
        )
    }
}
