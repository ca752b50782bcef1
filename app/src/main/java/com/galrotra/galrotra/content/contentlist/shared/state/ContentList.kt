package com.galrotra.galrotra.content.contentlist.shared.state

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule

/** One list of the content list screen: the rules it shows its content by, and how many items pass them. */
data class ContentList(
    val rules: List<Rule>? = null,
    val filteredCount: Int = 0,
)
