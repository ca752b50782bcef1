package com.galrotra.galrotra.content.data.repository.displayedmarkups.api

import com.galrotra.common.migration.MarkupType

/** How many markups of a [type] there are, and how many of them the map shows. */
data class MarkupTypeVisibilityGrouping(val type: MarkupType, val count: Int, val visibleCount: Int)
