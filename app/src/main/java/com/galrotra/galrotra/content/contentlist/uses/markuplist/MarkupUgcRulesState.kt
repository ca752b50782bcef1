package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList

/** The markup list's rules: those the user changes, the fixed ones of the list, and both together as applied. */
data class MarkupUgcRulesState(
    val selectedRules: RuleList = RuleList(),
    val mutableRules: List<Rule> = emptyList(),
    val fixedRules: List<Rule> = emptyList(),
)
