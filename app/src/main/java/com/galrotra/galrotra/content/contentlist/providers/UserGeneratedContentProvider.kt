package com.galrotra.galrotra.content.contentlist.providers

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.contentlist.filters.rules.toList

// A collection rule is always supported; otherwise the first content type rule must match one of the supported types
internal fun RuleList.areMyContentTypesSupported(supportedTypes: List<Any>): Boolean {
    val rules = toList()
    // Only the first content type rule is checked; with neither rule kind present, the result is
    // false.
    return rules.firstOrNull { it is Rule.Collection } != null || (rules.firstOrNull { it is Rule.ContentType } as? Rule.ContentType)?.run { matchesAnyIn { supportedTypes } } == true
}
