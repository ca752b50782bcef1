/*
 * Sets the markup type of a content row entry to DISTANCE and leaves everything else to the parent
 * class.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content

import com.galrotra.common.migration.MarkupType

class LinesMyContentRowEntry : MarkupMyContentRowEntry(
    markupType = MarkupType.DISTANCE
)
