package com.galrotra.galrotra.content.contentlist.providers

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.contentlist.filters.rules.toList
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.utils.RefreshDataReason
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

// A collection rule is always supported; otherwise the first content type rule must match one of the supported types
internal fun RuleList.areMyContentTypesSupported(supportedTypes: List<Any>): Boolean {
    val rules = toList()
    // Only the first content type rule is checked; with neither rule kind present, the result is
    // false.
    return rules.firstOrNull { it is Rule.Collection } != null || (rules.firstOrNull { it is Rule.ContentType } as? Rule.ContentType)?.run { matchesAnyIn { supportedTypes } } == true
}

/**
 * A source of a content list's items (markups, routes): [selectedItems] is its list under the rules
 * the list hands it ([externalRules]) and its own ([localRules], such as its collapsed groups).
 */
abstract class UserGeneratedContentProvider {
    abstract val contentProviderKey: ContentProviderKey
    abstract val selectedItems: Flow<ContentList>

    /** The list's rules; the latest is kept for each new collector. */
    @get:JvmName("externalRulesFlow")
    val externalRules = MutableSharedFlow<List<Rule>>(replay = 1)

    @get:JvmName("localRulesFlow")
    val localRules = MutableStateFlow(RuleList())

    /** Whether the provider is making a new list. */
    val working = MutableStateFlow(false)

    fun getExternalRules(): Flow<List<Rule>> = externalRules

    fun getLocalRules(): Flow<RuleList> = localRules

    /** [content] at once, and again on each refresh. */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> Flow<RefreshDataReason>.refreshedBy(content: Flow<T>): Flow<T> =
        map { }.onStart { emit(Unit) }.flatMapLatest { content }
}
