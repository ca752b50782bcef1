package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.Menu

/** A land area's content tab: the rules its list is shown with and the open context menu, if any. */
data class LandAreaContentState(
    val rules: RuleList = RuleList(),
    val contextMenu: Menu? = null,
)
