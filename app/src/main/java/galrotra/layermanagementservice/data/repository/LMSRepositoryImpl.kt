/*
 * Answers LMSRepository from the Room database that LMSDatabaseProvider supplies, touching it only
 * on first use. Reads are Room flows mapped to domain types; the user layer flows also re-map when
 * the subscription given to updateUserSubscription changes, and use basic until one is given.
 * Switching layers and tags goes through the toggle use cases with that same subscription, and
 * reset goes through ResetUseCase. The visible stylesheet and the on layers are each paired with
 * their previous emission and diffed to give incremental changes.
 */
package galrotra.layermanagementservice.data.repository

import galrotra.layermanagementservice.LMSConfig
import galrotra.layermanagementservice.LMSRepository
import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.data.room.LMSDatabase
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import galrotra.layermanagementservice.SubscriptionLevel
import galrotra.layermanagementservice.data.usecases.ResetUseCase
import galrotra.layermanagementservice.data.usecases.ToggleLayersUseCase
import galrotra.layermanagementservice.data.usecases.ToggleTagUseCase
import galrotra.layermanagementservice.domain.Tag
import galrotra.layermanagementservice.domain.UserLayer
import kotlinx.coroutines.flow.combine
import galrotra.layermanagementservice.domain.Filter
import galrotra.layermanagementservice.domain.StylesheetLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import galrotra.layermanagementservice.data.helpers.StylesheetIncrementalChangeHelper
import galrotra.layermanagementservice.domain.OnLayer
import galrotra.layermanagementservice.domain.OnLayerIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetIncrementalChange

/**
 * The layer management service's repository over its local store.
 */
class LMSRepositoryImpl(lmsDatabaseProvider: LMSDatabaseProvider) : LMSRepository {
    /**
     * Lazy, so building the repository builds no database; the first member that reads lmsDatabase
     * gets it from the provider.
     */
    private val lmsDatabase: LMSDatabase by lazy { lmsDatabaseProvider() }
    private val resetUseCase = ResetUseCase(lmsDatabaseProvider, Dispatchers.IO)
    private val toggleLayersUseCase = ToggleLayersUseCase(lmsDatabaseProvider)
    /**
     * The tag use case gets the same toggleLayersUseCase instance that toggleLayerVisibility
     * calls.
     */
    private val toggleTagUseCase = ToggleTagUseCase(lmsDatabaseProvider, toggleLayersUseCase, Dispatchers.IO)

    private val _userSubscription = MutableStateFlow<LMSSubscription?>(null)

    /** The subscription last given to [updateUserSubscription]. */
    val userSubscription: StateFlow<LMSSubscription?> = _userSubscription.asStateFlow()

    override suspend fun getStyleLayersForUserLayerId(userLayerId: String): List<StylesheetLayer> =
        lmsDatabase.stylesheetLayerDao().getStylesheetLayersForUserLayerId(userLayerId).map { it.toDomain() }

    override fun getFiltersForUserLayerId(userLayerId: String): Flow<List<Filter>> {
        val filterDao = lmsDatabase.filterDao()
        // One exclusion lookup per filter, each time the filter list emits: a layer with two
        // filters costs two extra reads per emission.
        return filterDao.getFiltersForUserLayerId(userLayerId).map { filters ->
            filters.map { it.toDomain().copy(excludedStylesheetLayerIds = filterDao.getExcludedStylesheetLayerIds(it.filterId)) }
        }
    }

    override suspend fun configureBasemaps(lmsConfig: LMSConfig) {
        // Writes each id straight into on_layers rather than through the toggle use case, so the
        // subscription plays no part here.
        lmsConfig.basemapLayerIds.forEach { lmsDatabase.userLayerDao().insertOnLayers(OnLayerLookup(it)) }
    }

    override suspend fun updateUserSubscription(lmsSubscription: LMSSubscription) {
        _userSubscription.value = lmsSubscription
    }

    override suspend fun reset() = resetUseCase()

    /** The subscription the layers are toggled and their access read for; basic until one is given. */
    private val subscription: LMSSubscription
        get() = userSubscription.value ?: LMSSubscription(SubscriptionLevel.BASIC)

    override val userLayers: Flow<List<UserLayer>> by lazy {
        // The subscription value only triggers a re-map: the lambda reads subscription, which
        // gives basic while it is null, so updating basic to premium re-maps the same rows with
        // "premium".
        lmsDatabase.userLayerDao().getAllUserLayers().combine(userSubscription) { layers, _ ->
            layers.map { it.toDto(subscription.subscriptionLevel.level) }
        }
    }

    override val allTagsFlow: Flow<List<Tag>> by lazy {
        // combine emits when either tag query emits; the active ids go into a set so each tag's
        // check is a lookup.
        lmsDatabase.tagDao().getAllTags().combine(lmsDatabase.tagDao().getActiveTags()) { tags, active ->
            val activeIds = active.map { it.tagId }.toSet()
            tags.map { it.toDomain().copy(isActive = it.tagId in activeIds) }
        }
    }

    override fun getAllTagsForTypeFlow(type: String): Flow<List<Tag>> =
        allTagsFlow.map { tags -> tags.filter { it.type == type } }

    override fun getUserLayerForLayerIdFlow(layerId: String): Flow<UserLayer?> =
        userLayers.map { layers -> layers.firstOrNull { it.userLayerId == layerId } }

    override suspend fun toggleTag(tagId: String, show: Boolean) = toggleTagUseCase(subscription, tagId, show)

    override suspend fun toggleLayerVisibility(layerIds: Set<String>, show: Boolean) =
        toggleLayersUseCase(subscription, layerIds, show)

    /**
     * Shared by the draw-order and incremental flows; each collector of either runs its own query.
     */
    private val visibleStylesheet by lazy { lmsDatabase.stylesheetLayerDao().getStylesheetWithVisibleLayers() }

    override val stylesheetLayerIdsByDrawOrder: Flow<List<String>> by lazy {
        // Sorted by drawOrder, then distinct keeps the first occurrence of an id: rows (s2, 5),
        // (s1, 3), (s2, 7) give [s1, s2].
        visibleStylesheet.map { rows -> rows.sortedBy { it.drawOrder }.map { it.stylesheetLayerId }.distinct() }
    }

    override val incrementalStylesheetChanges: Flow<StylesheetIncrementalChange> by lazy {
        // Emissions for which diffStylesheets returns null are dropped.
        visibleStylesheet.withPrevious().mapNotNull { StylesheetIncrementalChangeHelper.diffStylesheets(it) }
    }

    override val incrementalOnLayerChanges: Flow<OnLayerIncrementalChange> by lazy {
        // On rows become OnLayer values before pairing, so diffOnLayers compares domain lists.
        lmsDatabase.userLayerDao().getAllOnLayers().map { lookups -> lookups.map { OnLayer(it.userLayerId) } }
            .withPrevious().mapNotNull { StylesheetIncrementalChangeHelper.diffOnLayers(it) }
    }

    /** Each value with the one before it (null for the first). */
    private fun <T> Flow<T>.withPrevious(): Flow<Pair<T?, T>> = flow {
        // previous starts null, so the first pair is (null, first value); each collector runs this
        // block anew, so a new collector starts from null again.
        var previous: T? = null
        collect { value ->
            emit(previous to value)
            // Updated after the emit, so each pair holds the value before the current one.
            previous = value
        }
    }

    override val incrementalBasemapAutoStylesheetChanges: Flow<StylesheetIncrementalChange>
        get() = incrementalStylesheetChanges

    /**
     * Not lazy: each call builds a new flow, which like userLayers re-maps when the subscription
     * changes.
     */
    override fun getUserLayersForTagIdFlow(tagId: String): Flow<List<UserLayer>> =
        lmsDatabase.userLayerDao().getUserLayersForTagId(tagId).combine(userSubscription) { layers, _ ->
            layers.map { it.toDto(subscription.subscriptionLevel.level) }
        }

    override suspend fun setBasemap(userLayerId: String) {
        // Reads the basemap layers once and drops the chosen id: with basemaps a, b and c,
        // setBasemap("b") asks for a and c off, then b on. An id without the tag is still asked
        // on, with every basemap asked off.
        val others = getUserLayersForTagIdFlow(BASEMAPS_TAG).first().map { it.userLayerId }.toSet() - userLayerId
        // Skips the off call when no other basemap exists.
        if (others.isNotEmpty()) toggleLayerVisibility(others, false)
        toggleLayerVisibility(setOf(userLayerId), true)
    }

    private companion object {
        const val BASEMAPS_TAG = "basemaps"
    }
}
