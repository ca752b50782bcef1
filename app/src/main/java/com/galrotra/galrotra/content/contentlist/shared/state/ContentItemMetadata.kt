package com.galrotra.galrotra.content.contentlist.shared.state

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey

/**
 * What every content list entry carries: its id, name and type (a markup type for markups and
 * routes), the group and provider it belongs to, and the rules it was listed under.
 */
data class ContentItemMetadata(
    val id: String,
    val name: String = "",
    val type: Any? = null,
    val groupKey: Any? = null,
    val contentProviderKey: ContentProviderKey? = null,
    val isInMyContent: Boolean = false,
    val visibleInMenu: Boolean = true,
    val isSelected: Boolean = false,
    val isShowableOnMap: Boolean = false,
    val filterRules: List<Rule> = emptyList(),
) {
    /** Only the user's content items can be selected; section headers can't. */
    val selectable: Boolean get() = isInMyContent

    /** Shown on the map: selected (not hidden) and of a kind the map shows. */
    val visibleOnMap: Boolean get() = isSelected && isShowableOnMap
}
