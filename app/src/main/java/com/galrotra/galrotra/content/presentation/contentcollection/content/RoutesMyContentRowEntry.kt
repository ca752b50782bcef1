/*
 * Content row fixed to ROUTE; all behaviour comes from MarkupMyContentRowEntry.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content

import com.galrotra.common.migration.MarkupType

class RoutesMyContentRowEntry : MarkupMyContentRowEntry(
    markupType = MarkupType.ROUTE
)
