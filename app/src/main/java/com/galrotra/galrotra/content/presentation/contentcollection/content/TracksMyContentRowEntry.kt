/*
 * Content row fixed to TRACK; all behaviour comes from MarkupMyContentRowEntry.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content

import com.galrotra.common.migration.MarkupType

class TracksMyContentRowEntry : MarkupMyContentRowEntry(
    markupType = MarkupType.TRACK
)
