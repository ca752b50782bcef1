/*
 * Content row fixed to WAYPOINT; all behaviour comes from MarkupMyContentRowEntry.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content

import com.galrotra.common.migration.MarkupType

class WaypointsMyContentRowEntry : MarkupMyContentRowEntry(
    markupType = MarkupType.WAYPOINT
)
