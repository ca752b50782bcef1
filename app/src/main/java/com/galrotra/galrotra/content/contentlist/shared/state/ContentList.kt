package com.galrotra.galrotra.content.contentlist.shared.state

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider

/** One list of the content list screen: the rules it shows its content by, and how many items pass them. */
data class ContentList(
    val rules: List<Rule>? = null,
    val filteredCount: Int = 0,
    val contentProviderKey: ContentProviderKey? = null,
    val totalCount: Int = 0,
    val contentModels: List<ContentListItem> = emptyList(),
) {
    /** A provider's empty list. */
    constructor(contentProviderKey: ContentProviderKey) : this(contentProviderKey = contentProviderKey, rules = null)
}

/** A provider's list: [contentModels] with their headers, [contentFilteredCount] items of [contentTotalCount]. */
fun ContentList(
    contentProviderKey: ContentProviderKey,
    contentTotalCount: Int,
    contentFilteredCount: Int,
    contentModels: List<ContentListItem>,
    rules: List<Rule>,
) = ContentList(rules, contentFilteredCount, contentProviderKey, contentTotalCount, contentModels)

fun emptyContentList(provider: UserGeneratedContentProvider) = ContentList(provider.contentProviderKey)

fun emptyContentList() = ContentList()
