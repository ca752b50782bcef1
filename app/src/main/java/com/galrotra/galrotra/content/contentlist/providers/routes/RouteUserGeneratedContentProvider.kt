/*
 * Builds the route list shown for the current filter rules, rebuilding it whenever the rules or
 * the route stream change, or the folder picked by the latest Collection rule is reported as
 * modified. selectedItems combines external and local rules with the route client's stream and
 * calls selectInternal. selectInternal picks the route source, narrows it with filterRoutes, sorts
 * it, optionally groups it into sections through makeListItems, and counts the results. The
 * working flag is emitted true before each selection and false after it.
 */
package com.galrotra.galrotra.content.contentlist.providers.routes

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.toTitleCase
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.areMyContentTypesSupported
import com.galrotra.galrotra.content.contentlist.filters.rules.toList
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.markups.formatRouteCreateDate
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.makeRouteListItems
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.state.emptyContentList
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveFolderAndLandAreaCollectionsUseCase
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.routing.getEnvelope
import com.galrotra.routing.domain.model.RouteDescAndRoute
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class RouteUserGeneratedContentProvider(
    private val routeClient: RouteClient,
    private val fetchSharedAuthors: FetchFirstSharedAuthorUseCase,
    private val fetchRoutesInFolderUseCase: FetchRoutesInFolderUseCase,
    observeCollectionModifiedUseCase: ObserveFolderAndLandAreaCollectionsUseCase,
    private val dispatcher: CoroutineDispatcher,
) : UserGeneratedContentProvider() {

    override val contentProviderKey: ContentProviderKey = ContentProviderKey("route")
    /**
     * Checked against the incoming rules; when they don't cover these types, an empty ContentList
     * for this provider is emitted instead of running a selection.
     */
    val supportedTypes = listOf(MarkupType.ROUTE)

    // Emits when one of the refreshed folders is the folder currently selected by the external rules
    @OptIn(ExperimentalCoroutinesApi::class)
    private val currentFolderRefreshedSignal: Flow<Unit> = observeCollectionModifiedUseCase()
        .flatMapLatest { refreshedFolders ->
            flow {
                // Reads only the latest replayed external rules without subscribing, so the check
                // uses the rules current at refresh time; before any rules are emitted nothing is
                // signalled.
                val collectionFilter = externalRules.replayCache.lastOrNull()
                    ?.filterIsInstance<Rule.Collection>()
                    ?.firstOrNull()
                // A failed refresh gives null from getOrNull, so the comparison is not true and no
                // signal is sent; only the first Collection rule's folder is compared.
                if (collectionFilter != null &&
                    refreshedFolders.getOrNull()?.any { it.uuid == collectionFilter.collectionId } == true
                ) {
                    emit(Unit)
                }
            }
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    override val selectedItems: Flow<ContentList> =
        currentFolderRefreshedSignal.onStart { emit(Unit) }.flatMapLatest {
            combine(
                externalRules,
                localRules,
                routeClient.routeDescAndRoutes,
            ) { rules, localRules, _ ->
                if (!rules.areMyContentTypesSupported(supportedTypes)) {
                    ContentList(contentProviderKey)
                } else {
                    working.emit(true)
                    // External rules come first and each rule type is looked up with firstOrNull,
                    // so an external rule overrides a local rule of the same type.
                    val selectedItems = rules + localRules.toList()
                    selectInternal(selectedItems).also {
                        working.emit(false)
                    }
                }
            }
        }.flowOn(dispatcher)

    /**
     * Applies property bounds, shared content, text search and viewport filters in that order;
     * each stage runs only if its rule type is present, otherwise the list passes through
     * unchanged.
     */
    private suspend fun filterRoutes(
        routes: List<RouteDescAndRoute>,
        rules: List<Rule>,
    ) = routes.let { filteredRoutes ->
        rules.filterIsInstance<Rule.PrivatePropertyBounds>().firstOrNull()?.let { filter ->
            filteredRoutes.filter { it.route.id in filter.propertyInfo.content.routes }
        } ?: filteredRoutes
    }.let { filteredRoutes ->
        rules.filterIsInstance<Rule.SharedContent>().firstOrNull()?.let { filter ->
            filteredRoutes.filter {
                // The shared user id is preferred over the route owner's id; when no author is
                // found, null is passed to matches.
                filter.matches(fetchSharedAuthors(it.routeDesc.sharedUserId ?: it.route.userId)?.uuid)
            }
        } ?: filteredRoutes
    }.let { filteredRoutes ->
        rules.filterIsInstance<Rule.TextSearch>().firstOrNull()?.let { filter ->
            filteredRoutes.filter { routeDescAndRoute ->
                val userDisplayName = fetchSharedAuthors(routeDescAndRoute.routeDesc.sharedUserId ?: routeDescAndRoute.route.userId)?.displayName
                filter.matchesAny(
                    routeDescAndRoute.route.name,
                    userDisplayName,
                )
            }
        } ?: filteredRoutes
    }.let { filteredRoutes ->
        rules.filterIsInstance<Rule.ViewportBounds>().firstOrNull()?.let { filter ->
            // Routes without an envelope are kept
            filteredRoutes.filter { it.route.getEnvelope()?.intersects(filter.viewportExtent) != false }
        } ?: filteredRoutes
    }

    private fun makeListItems(
        groupName: String,
        groupKey: Any?,
        contentProviderKey: ContentProviderKey,
        list: List<RouteDescAndRoute>,
        rules: List<Rule>,
    ): List<ContentListItem> = ArrayList<ContentListItem>().apply {
        // Expanded unless this group's key is listed in a CollapsedGroups rule; with no such rule
        // every group is expanded.
        val isExpanded = rules.filterIsInstance<Rule.CollapsedGroups>().firstOrNull()?.collapsedGroups?.find { it == groupKey } == null
        // The header id includes a random UUID, so it differs on every rebuild even for the same
        // group.
        add(
            ContentListItem.ContentListSectionState(
                metadata = ContentItemMetadata(
                    id = "${groupName}_${contentProviderKey}_${UUID.randomUUID()}_header",
                    groupKey = groupKey,
                    contentProviderKey = contentProviderKey,
                ),
                title = groupName.toTitleCase(),
                itemCount = list.count(),
                isExpanded = isExpanded,
            ),
        )
        // Route items take the same expanded state as their header.
        addAll(makeRouteListItems(items = list, contentProviderKey = contentProviderKey, isExpanded = isExpanded, rules = rules))
    }

    @Suppress("SpreadOperator")
    protected suspend fun selectInternal(
        rules: List<Rule>,
    ): ContentList {
        val currentCollection = rules.filterIsInstance<Rule.Collection>().firstOrNull()
        val contentTypeRules = rules.filterIsInstance<Rule.ContentType>().firstOrNull()

        // With a Collection rule the folder's routes are used; otherwise, or if that lookup gives
        // null, the route stream's first value is used; if the stream yields nothing, an empty
        // list is returned.
        val allRoutes = currentCollection?.let { fetchRoutesInFolderUseCase(it.collectionId) }
            ?: routeClient.routeDescAndRoutes.firstOrNull()
            ?: return emptyContentList(this)

        val filteredRoutes = filterRoutes(
            routes = allRoutes,
            rules = rules,
        )

        // Age sorting runs before alphabetical sorting and sortedWith is stable, so when both
        // rules are present names decide the order and creation time only orders routes with equal
        // names.
        val sortedByAgeItems = rules.filterIsInstance<Rule.SortByAge>().firstOrNull()?.let { filter ->
            filteredRoutes.sortedWith(
                if (filter.ascending) {
                    compareBy<RouteDescAndRoute> { it.routeDesc.createdAt }
                } else {
                    compareByDescending<RouteDescAndRoute> { it.routeDesc.createdAt }
                },
            )
        } ?: filteredRoutes

        val items = rules.filterIsInstance<Rule.SortByAlpha>().firstOrNull()?.let { filter ->
            sortedByAgeItems.sortedWith(
                if (filter.ascending) {
                    compareBy<RouteDescAndRoute> { it.route.name }
                } else {
                    compareByDescending<RouteDescAndRoute> { it.route.name }
                },
            )
        } ?: sortedByAgeItems

        // Section headers are not counted as list items
        var sectionCount = 0

        // Every route goes into a single group keyed by Unit, giving one "Routes" header, so
        // sectionCount grows by exactly 1.
        val sortedByTypeItems = rules.filterIsInstance<Rule.GroupByType>().firstOrNull()?.let {
            items.groupBy { Unit }
        }
        sectionCount += sortedByTypeItems?.count() ?: 0
        val filteredByTypeItems = sortedByTypeItems?.map {
            makeListItems(groupName = "Routes", groupKey = it.key, contentProviderKey = contentProviderKey, list = it.value, rules = rules)
        }?.flatten()

        val sortedByAgeGroups = rules.filterIsInstance<Rule.GroupByAge>().firstOrNull()?.let {
            items.groupBy { it.routeDesc.createdAt.formatRouteCreateDate() }
        }
        // Age groups are counted only when type grouping is absent, matching the order of
        // preference used for itemsToUse below.
        sectionCount += sortedByAgeGroups?.takeIf { sortedByTypeItems == null }?.count() ?: 0
        val filteredByAgeItems = sortedByAgeGroups?.map {
            makeListItems(groupName = it.key, groupKey = it.key, contentProviderKey = contentProviderKey, list = it.value, rules = rules)
        }?.flatten()

        // Type grouping takes precedence over age grouping; with neither rule, a flat list is
        // built with every item expanded.
        val itemsToUse = filteredByTypeItems
            ?: filteredByAgeItems
            ?: makeRouteListItems(items = items, contentProviderKey = contentProviderKey, isExpanded = true, rules = rules)

        // The total counts the source routes before filtering, while the filtered count removes
        // section headers; for example, 7 entries including 2 age headers give a filtered count of
        // 5.
        return ContentList(
            contentProviderKey = contentProviderKey,
            contentTotalCount = allRoutes.size,
            contentFilteredCount = itemsToUse.size - sectionCount,
            contentModels = itemsToUse,
            rules = rules,
        )
    }

    companion object
}
