/*
 * Supplies content-list items for markups. External and local rules are combined, and a base
 * markup list is loaded for the first Collection or ContentType rule and remembered per rule. That
 * list is then filtered, sorted, optionally grouped into sections and wrapped in a ContentList.
 * Markup refreshes and collection changes feed a reason stream that can invalidate the remembered
 * list and re-trigger selection through refreshedBy. Work runs on the injected dispatcher, and
 * each selection is bracketed by working emissions.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.areMyContentTypesSupported
import com.galrotra.galrotra.content.contentlist.filters.rules.toList
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.makeListItems
import com.galrotra.galrotra.content.contentlist.providers.utils.RefreshDataReason
import com.galrotra.galrotra.content.contentlist.providers.utils.RememberLazy
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.state.emptyContentList
import com.galrotra.galrotra.content.contentlist.utils.MarkupsWereRefreshedUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveFolderAndLandAreaCollectionsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.util.UUID

class MarkupUserGeneratedContentProvider(
        markupsWereRefreshedUseCase: MarkupsWereRefreshedUseCase,
        private val markupRepository: WrapperMarkupRepository,
        private val fetchSharedAuthors: FetchFirstSharedAuthorUseCase,
        private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
        observeCollectionModifiedUseCase: ObserveFolderAndLandAreaCollectionsUseCase,
        private val dispatcher: CoroutineDispatcher
) : UserGeneratedContentProvider() {
    override val contentProviderKey: ContentProviderKey = ContentProviderKey("markup")

    /**
     * Markup types this provider serves; when areMyContentTypesSupported reports false for them,
     * selection short-circuits to an empty ContentList for this provider.
     */
    val supportedTypes: List<Any> = listOf(
            MarkupType.WAYPOINT,
            MarkupType.AREA,
            MarkupType.TRACK,
            MarkupType.DISTANCE
    )

    /**
     * Loads the base markup list for a rule; its key and invalidate() are used below to decide
     * when that list must be reloaded.
     */
    private var rememberMarkups: RememberLazy<Rule, List<Markup>> = RememberLazy { rule: Rule ->
        when (rule) {
            // NOTE - some markup filters are still done as a filter on a flat list of markups (text search, shared items, etc). Fetches based on the parent (i.e. Folder/collections) are handled here
            is Rule.Collection -> {
                // A null result from the folder use case becomes an empty list.
                fetchFolderMarkupsUseCase(rule.collectionId) ?: emptyList()
            }
            is Rule.ContentType -> {
                // Each MarkupType in the rule triggers one repository fetch, and the results are
                // concatenated; for example, [WAYPOINT, AREA] gives waypoints followed by areas.
                rule.contentType.flatMap {
                    if (it is MarkupType) {
                        markupRepository.fetchAllUndeletedMarkupsNoGeometry(it)
                    } else {
                        // Types that are not MarkupType contribute nothing.
                        emptyList()
                    }
                }
            }
            else -> {
                // Any other rule kind yields no base markups.
                emptyList()
            }
        }
    }

    override val selectedItems: Flow<ContentList> =
            merge(
                    markupsWereRefreshedUseCase(),
                    flow<RefreshDataReason> {
                        // Each collection change is forwarded into this flow as a
                        // CollectionModified reason.
                        observeCollectionModifiedUseCase().collect(CollectionModifiedCollector(this))
                    }
            ).onEach { reason ->
                if (reason is RefreshDataReason.CollectionModified) {
                    // Only invalidate when the remembered list was loaded for a Collection rule
                    // whose id is among the modified ones; for example, a list for collection A
                    // ignores a change to collection B, and a list loaded by ContentType ignores
                    // all collection changes.
                    if ((rememberMarkups.key as? Rule.Collection)?.let { reason.modifiedCollections.contains(it.collectionId) } == true) {
                        rememberMarkups.invalidate()
                    }
                } else {
                    // Any other reason, such as a markup refresh, always invalidates.
                    rememberMarkups.invalidate()
                }
            }
                    .refreshedBy(
                            getExternalRules().combine(
                                    getLocalRules()
                            ) { externalRules, localrules ->
                                when {
                                    // the member content doesn't supply the type of content we are
                                    // looking for, so short circuit with an empty list right away
                                    !externalRules.areMyContentTypesSupported(supportedTypes) -> ContentList(contentProviderKey)
                                    else -> {
                                        // Signals that there is pending work for this provider
                                        working.emit(true)
                                        // Local rules are appended after external ones, so the
                                        // firstOrNull lookups during selection pick an external
                                        // rule over a local rule of the same type.
                                        selectInternal(externalRules + localrules.toList()).also {
                                            working.emit(false)
                                        }
                                    }
                                }
                            }
                    )
                    .flowOn(dispatcher)

    /**
     * Applies up to five filters in fixed order, each driven by the first rule of its kind and
     * skipped when no such rule exists. They are private-property membership by uuid, waypoint
     * attributes, text search, shared-content author and viewport intersection.
     */
    private suspend fun filterMarkups(
            markups: List<Markup>,
            rules: List<Rule>
    ): List<Markup> = markups.run {
        rules.filterIsInstance<Rule.PrivatePropertyBounds>().firstOrNull()?.let { privateBounds ->
            filter { markup ->
                privateBounds.propertyInfo.content.markups.any { markupDetail ->
                    markupDetail.uuid == markup.uuid
                }
            }
        } ?: this
    }.run {
        // When this rule is present, every non-waypoint markup is removed. Photo presence is
        // fetched separately for each waypoint.
        rules.filterIsInstance<Rule.WaypointAttributes>().firstOrNull()?.let { waypointAttributes ->
            this.filter { markup ->
                when (markup) {
                    is Waypoint -> {
                        waypointAttributes.matches(
                                hasPhoto = markupRepository.fetchPhotosNotRemovedAndDisplayableForMarkups(
                                        listOf(markup.uuid)
                                )[markup.uuid]?.isNotEmpty() == true,
                                icon = markup.icon,
                                color = markup.waypointColor
                        )
                    }
                    else -> false
                }
            }
        } ?: this
    }.run {
        // The author is looked up per markup; the match tests the markup name and, when an author
        // is found, its display name.
        rules.filterIsInstance<Rule.TextSearch>().firstOrNull()?.let { textSearch ->
            this.filter { markup ->
                val author = fetchSharedAuthors(markup.userUUID)
                textSearch.matchesAny(
                        string1 = markup.name,
                        string2 = author?.displayName,
                )
            }
        } ?: this
    }.run {
        // The rule is given the author's uuid, or null when no author is found.
        rules.filterIsInstance<Rule.SharedContent>().firstOrNull()?.let { sharedContent ->
            this.filter { markup ->
                val author = fetchSharedAuthors(markup.userUUID)

                sharedContent.matches(
                        userUUID = author?.uuid
                )
            }
        } ?: this
    }.run {
        // Keeps markups whose bounding box intersects the viewport extent.
        rules.filterIsInstance<Rule.ViewportBounds>().firstOrNull()?.let { viewportBounds ->
            this.filter { markup ->
                markup.boundingBox.intersects(viewportBounds.viewportExtent)
            }
        } ?: this
    }

    /**
     * Builds one section header followed by the group's markup items. The header's itemCount is
     * the group size.
     */
    private fun makeListItems(
            groupName: String,
            groupKey: Any,
            contentProviderKey: ContentProviderKey,
            markups: List<Markup>,
            rules: List<Rule>
    ): List<ContentListItem> {
        // a group is expanded unless its key is listed in the collapsed groups rule
        val isExpanded = rules.filterIsInstance<Rule.CollapsedGroups>().firstOrNull()
                ?.collapsedGroups
                ?.firstOrNull { it == groupKey } == null
        // The random UUID makes the header id differ on every call, even for the same group.
        val metadata = ContentItemMetadata(
                id = "${groupName}_${contentProviderKey}_${UUID.randomUUID()}_header",
                groupKey = groupKey,
                contentProviderKey = contentProviderKey
        )
        return listOf(
                ContentListItem.ContentListSectionState(
                        metadata,
                        groupName,
                        isExpanded,
                        itemCount = markups.size
                )
        ) + markups.makeListItems(contentProviderKey, isExpanded, rules)
    }

    /**
     * A Collection rule takes precedence over a ContentType rule for the base list; with neither,
     * emptyContentList() is returned. The base list is paired as unfiltered and filtered, so
     * contentTotalCount reflects the size before filtering.
     */
    protected suspend fun selectInternal(
            rules: List<Rule>
    ): ContentList = (
            rules.filterIsInstance<Rule.Collection>().firstOrNull()
                    ?.let { rememberMarkups(it) }
                    ?.run { this to this }
                    ?: rules.filterIsInstance<Rule.ContentType>().firstOrNull()?.let { ruleContentType ->
                        rememberMarkups(ruleContentType).run { this to this }
                    }
            )?.let { (unfiltered, filtered) ->
        filterMarkups(filtered, rules).run {
            // Age sorting runs before name sorting. Because sortedWith is stable, when both rules
            // exist the result is ordered by name, with equal names kept in age order.
            rules.filterIsInstance<Rule.SortByAge>().firstOrNull()?.let { sortByAge ->
                this.sortedWith(
                        if (sortByAge.ascending) {
                            compareBy<Markup> { it.created }
                        } else {
                            compareByDescending<Markup> { it.created }
                        }
                )
            } ?: this
        }.run {
            rules.filterIsInstance<Rule.SortByAlpha>().firstOrNull()?.let { sortByAlpha ->
                this.sortedWith(
                        if (sortByAlpha.ascending) {
                            compareBy<Markup> { it.name }
                        } else {
                            compareByDescending<Markup> { it.name }
                        }
                )
            } ?: this
        }.let { result ->
            Timber.tag("UGCContent:").d("Markup filtered content count: ${result.size}")
            // Counts section headers so they can be subtracted from the rendered item count.
            var sectionHeaderCount = 0
            val markupsByType = when {
                // Groups by markup type, with groups ordered by their display title.
                rules.any { it is Rule.GroupByType } -> result.groupBy {
                    it.type
                }.toSortedMap(compareBy<MarkupType> { it.getDisplayTitle() })
                else -> null
            }.also {
                // Adds one per type group, or zero when type grouping is off.
                sectionHeaderCount = sectionHeaderCount.plus(it?.size ?: 0)
            }?.map { (type, markups) ->
                makeListItems(
                        groupName = type.getDisplayTitle(),
                        groupKey = type,
                        contentProviderKey = contentProviderKey,
                        markups = markups,
                        rules = rules
                )
            }

            // Date grouping applies only when type grouping did not, so type grouping wins if both
            // rules exist.
            val markupsByCreateDate = when {
                (markupsByType == null && rules.any { it is Rule.GroupByAge }) -> result.groupBy { it.created.formatMarkupCreateDate() }
                else -> null
            }.also {
                sectionHeaderCount = sectionHeaderCount.plus(it?.size ?: 0)
            }?.map { (date, markups) ->
                makeListItems(
                        groupName = date,
                        groupKey = "${date}_${contentProviderKey.toString()}",
                        contentProviderKey = contentProviderKey,
                        markups = markups,
                        rules = rules
                )
            }

            when {
                // Each group's header and items are concatenated in group order.
                markupsByType != null -> markupsByType.flatten()
                // When neither grouping applies, the else branch renders the sorted markups
                // without headers and as expanded.
                markupsByCreateDate != null -> markupsByCreateDate.flatten()
                else -> result.makeListItems(contentProviderKey, true, rules)
            }.also { Timber.tag("UGCContent:").d("Markup render content count: ${it.size}") }.let { contentModels ->
                ContentList(
                        contentProviderKey = contentProviderKey,
                        contentTotalCount = unfiltered.count(),
                        contentFilteredCount = contentModels.count() - sectionHeaderCount,
                        contentModels = contentModels,

                        rules = rules
                )
            }
        }
    } ?: emptyContentList()

    companion object
}
