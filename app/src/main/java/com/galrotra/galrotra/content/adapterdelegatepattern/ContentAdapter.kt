/*
 * Shows the content list of type headers, date headers, markups, routes and a multi-select row,
 * and hands view creation and binding to one delegate per item type. Delegates are looked up in a
 * SparseArrayCompat keyed by enum ordinal. setItems keeps the full list, hides markups in
 * collapsed groups, rewrites header expansion flags, computes a DiffUtil result on the io
 * scheduler, and then swaps in the new list on the main thread. Selecting a whole type or date
 * first saves the change in a DBFlow transaction, then rebuilds the list through setItems.
 * Expansion state stays in two maps until resetExpandCollapseStates clears it.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.content.displayType
import com.galrotra.galrotra.content.adapterdelegatepattern.dateheader.ContentDateHeaderDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.dateheader.ContentRecyclerViewDateHeader
import com.galrotra.galrotra.content.adapterdelegatepattern.markup.ContentMarkupDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.markup.ContentRecyclerViewMarkup
import com.galrotra.galrotra.content.adapterdelegatepattern.multiselect.ContentRecyclerViewSelectAndFilterCountItem
import com.galrotra.galrotra.content.adapterdelegatepattern.multiselect.ContentSelectAndFilterCountItemDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.route.ContentRecyclerViewRoute
import com.galrotra.galrotra.content.adapterdelegatepattern.route.ContentRouteDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.typeheader.ContentRecyclerViewTypeHeader
import com.galrotra.galrotra.content.adapterdelegatepattern.typeheader.ContentTypeHeaderDelegateAdapter
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getIso8601Date
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Date
import java.util.Locale

/**
 * Most callbacks are only passed on to delegates. turnMarkupOnOff and turnMarkupsOnOff are kept as
 * fields because the adapter calls them itself after a selection change.
 */
class ContentAdapter(
    isContentV2MultiSelect: Single<Boolean>,
    showMarkupEllipsisMenu: (markup: Markup) -> Unit,
    private val turnMarkupOnOff: (markup: Markup, isSelected: Boolean) -> Unit,
    onMarkupClicked: (markup: Markup) -> Unit,
    toggleSelectMode: (isMultiSelectMode: Boolean) -> Unit,
    refreshFilters: () -> Unit,
    checkOrUncheckMarkup: (markup: Markup, isChecked: Boolean) -> Unit,
    checkOrUncheckType: (markupType: AppConstants.MarkupType, isChecked: Boolean) -> Unit,
    checkOrUncheckDate: (date: Date, isChecked: Boolean) -> Unit,
    private val turnMarkupsOnOff: (markups: List<Markup>, isSelected: Boolean) -> Unit,
    maybeDeleteCheckedMarkups: () -> Unit,
    markupRepository: MarkupRepository
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The last full list given to setItems, collapsed markups included. Expand/collapse and group
     * selection rebuild from this list, so rows hidden by a collapsed group are not lost.
     */
    private var unfilteredItems: List<ContentRecyclerViewItem> = emptyList()
    /**
     * The list the RecyclerView reads. It is replaced only on the main thread, right before the
     * diff is dispatched, so item counts and positions match the updates it receives.
     */
    internal var displayedItems: List<ContentRecyclerViewItem> = emptyList()
    /**
     * The key is a ContentRecyclerViewItemType ordinal, the same value getItemViewType returns.
     */
    private val delegateAdapters = SparseArrayCompat<ContentDelegateAdapter>()
    /**
     * The diff still in progress, if any. Each setItems disposes it so an older diff cannot
     * overwrite a newer list.
     */
    private var diffUtilDisposable: Disposable? = null

    // expanded/collapsed state per markup type and per ISO-8601 day
    private val typeExpansionMap = linkedMapOf<AppConstants.MarkupType, Boolean>()
    /**
     * The key is the ISO-8601 day string, so every Date on the same day shares one entry. A
     * missing key in either map means the group is expanded.
     */
    private val dateExpansionMap = linkedMapOf<String, Boolean>()

    /**
     * Type and date headers get this adapter's own methods for expand/collapse and selection,
     * because that state lives here and not in the delegates.
     */
    init {
        delegateAdapters.apply {
            put(
                ContentRecyclerViewItemType.TYPE_HEADER.ordinal,
                ContentTypeHeaderDelegateAdapter(
                    isContentV2MultiSelect = isContentV2MultiSelect,
                    expandCollapseType = ::expandCollapseType,
                    checkUncheckType = checkOrUncheckType,
                    selectUnselectType = ::selectUnselectType
                )
            )
            put(
                ContentRecyclerViewItemType.DATE_HEADER.ordinal,
                ContentDateHeaderDelegateAdapter(
                    isContentV2MultiSelect = isContentV2MultiSelect,
                    expandCollapseDate = ::expandCollapseDate,
                    checkUncheckDate = checkOrUncheckDate,
                    selectUnselectDate = ::selectUnselectDate
                )
            )
            put(
                ContentRecyclerViewItemType.MARKUP.ordinal,
                ContentMarkupDelegateAdapter(
                    isContentV2MultiSelect = isContentV2MultiSelect,
                    showMarkupEllipsisMenuCallback = showMarkupEllipsisMenu,
                    onSelectUnselectClickedCallback = ::selectUnselectMarkup,
                    onMarkupClickedCallback = onMarkupClicked,
                    onCheckUncheckClickedCallback = checkOrUncheckMarkup,
                    markupRepository = markupRepository
                )
            )
            // The route delegate only receives the ellipsis-menu and click callbacks.
            put(ContentRecyclerViewItemType.ROUTE.ordinal, ContentRouteDelegateAdapter(showMarkupEllipsisMenu, onMarkupClicked))
            put(
                ContentRecyclerViewItemType.MULTI_SELECT.ordinal,
                ContentSelectAndFilterCountItemDelegateAdapter(isContentV2MultiSelect, toggleSelectMode, refreshFilters, maybeDeleteCheckedMarkups)
            )
        }
    }

    /**
     * The event lists each displayType once. DISTANCE is reported as "line" and other types as
     * their lowercase enum name using Locale.ROOT. For example, three DISTANCE markups and one
     * other markup give two entries. An empty list still sends an event with no types.
     */
    private fun sendToggledGroupEvent(markupsToToggle: List<Markup>, isEnabled: Boolean) {
        val toggledMarkupGroups = markupsToToggle.groupBy { it.displayType }
        val toggledMarkupGroupTypes = toggledMarkupGroups.map {
            if (it.key == AppConstants.MarkupType.DISTANCE) "line" else it.key.name.lowercase(Locale.ROOT)
        }

        val marketingEvent = when {
            isEnabled -> MarketingEvent.ToggledMarkupGroup.EnabledMarkupGroup(toggledMarkupGroupTypes)
            else -> MarketingEvent.ToggledMarkupGroup.DisabledMarkupGroup(toggledMarkupGroupTypes)
        }
        marketingEvent.send()
    }

    /**
     * The !! throws if viewType has no delegate. getItemViewType only returns ordinals registered
     * in init.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateAdapters[viewType]!!.onCreateViewHolder(parent)

    override fun getItemCount() = displayedItems.count()

    /**
     * Every delegate's view holder must be a ContentItemViewHolder, or this cast fails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapters[getItemViewType(position)]!!
            .onBindViewHolder(holder as ContentItemViewHolder, displayedItems[position])
    }

    /**
     * Any item class not listed here throws, so a new item type needs a branch here and a delegate
     * in init.
     */
    override fun getItemViewType(position: Int): Int {
        val item = displayedItems[position]
        return when {
            item is ContentRecyclerViewTypeHeader -> ContentRecyclerViewItemType.TYPE_HEADER.ordinal
            item is ContentRecyclerViewDateHeader -> ContentRecyclerViewItemType.DATE_HEADER.ordinal
            item is ContentRecyclerViewMarkup -> ContentRecyclerViewItemType.MARKUP.ordinal
            item is ContentRecyclerViewSelectAndFilterCountItem -> ContentRecyclerViewItemType.MULTI_SELECT.ordinal
            item is ContentRecyclerViewRoute -> ContentRecyclerViewItemType.ROUTE.ordinal
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    //region Select Unselect
    private fun selectUnselectMarkup(markup: Markup, isSelected: Boolean) {
        // The callback runs at once, before the save. The database write runs on the io scheduler,
        // errors are dropped, and the row is refreshed on the main thread only after a successful
        // save.
        turnMarkupOnOff(markup, isSelected)
        Completable.create {
            markup.isSelected = isSelected
            markup.saveDB()
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {}) {
                // The row is searched for in displayedItems at completion time, since the list may
                // have changed while the save ran.
                val index = displayedItems.indexOfFirst { it is ContentRecyclerViewMarkup && it.markup == markup }
                notifyItemChanged(index)
            }
    }

    private fun selectUnselectType(markupType: AppConstants.MarkupType, isSelected: Boolean) {
        // Uses unfilteredItems so markups in collapsed groups are included. It keeps only markups
        // whose state differs from the target, so markups already in that state are not written
        // again or reported.
        val markupsToModify = unfilteredItems
            .filter { (it is ContentRecyclerViewMarkup && it.markup.displayType == markupType && it.markup.isSelected != isSelected) }
            .mapNotNull { (it as? ContentRecyclerViewMarkup)?.markup }

        // All affected uuids are toggled in one async transaction. On error the failure is only
        // logged, and neither the callbacks nor the list change.
        FlowManager.getDatabase(MainDatabase::class.java).beginTransactionAsync(
            ITransaction {
                MarkupModel.toggleMarkups(markupsToModify.map { it.uuid }, isSelected)
            }).apply {
            error { _, error -> Timber.e(error) }
            success {
                turnMarkupsOnOff(markupsToModify, isSelected)
                sendToggledGroupEvent(markupsToToggle = markupsToModify, isEnabled = isSelected)
                // The header of this type gets the new isSelected flag. Every markup of the type
                // gets a new item whose Markup object is changed in place. setItems then applies
                // the expansion state again.
                val antiSelectedMarkupItemsWithTypeAndAntiSelectedTypeHeader = unfilteredItems.map {
                    when {
                        it is ContentRecyclerViewTypeHeader && it.type == markupType ->
                            ContentRecyclerViewTypeHeader(it.type, isSelected, it.isExpanded, it.isInSelectMode, it.isChecked, it.sectionContentsCount)
                        it is ContentRecyclerViewMarkup && it.markup.displayType == markupType -> ContentRecyclerViewMarkup(it.viewer, it.markup.apply { it.markup.isSelected = isSelected }, isSelected, it.isInSelectMode, it.isChecked)
                        else -> it
                    }
                }

                setItems(antiSelectedMarkupItemsWithTypeAndAntiSelectedTypeHeader)
            }
        }.execute()

    }

    private fun selectUnselectDate(date: Date, isSelected: Boolean) {
        // Dates match when their ISO-8601 day strings are equal, so markups created at any time on
        // that day are included.
        val markupsToModify = unfilteredItems
            .filter { (it is ContentRecyclerViewMarkup && getIso8601Date(it.markup.created) == getIso8601Date(date) && (it.markup.isSelected != isSelected))}
            .mapNotNull { (it as? ContentRecyclerViewMarkup)?.markup }

        // Same transaction flow as selectUnselectType, keyed by day instead of markup type.
        FlowManager.getDatabase(MainDatabase::class.java).beginTransactionAsync(
            ITransaction {
                MarkupModel.toggleMarkups(markupsToModify.map { it.uuid }, isSelected)
            }).apply {
            error { _, error -> Timber.e(error) }
            success {
                turnMarkupsOnOff(markupsToModify, isSelected)
                sendToggledGroupEvent(markupsToToggle = markupsToModify, isEnabled = isSelected)
                val antiSelectedMarkupItemsWithDateAndAntiSelectedDateHeader = unfilteredItems.map {
                    when {
                        it is ContentRecyclerViewDateHeader && getIso8601Date(it.date) == getIso8601Date(date) ->
                            ContentRecyclerViewDateHeader(it.date, isSelected, it.isExpanded, it.sectionContentsCount, it.isInSelectMode, it.isChecked)
                        it is ContentRecyclerViewMarkup && getIso8601Date(it.markup.created) == getIso8601Date(date) -> ContentRecyclerViewMarkup(it.viewer, it.markup.apply { it.markup.isSelected = isSelected }, isSelected, it.isInSelectMode, it.isChecked)
                        else -> it
                    }
                }

                setItems(antiSelectedMarkupItemsWithDateAndAntiSelectedDateHeader)
            }
        }.execute()
    }
    //endregion

    //region Expand Collapse
    fun resetExpandCollapseStates() {
        // Nothing is redrawn here. The cleared state, with all groups expanded, shows up on the
        // next setItems.
        typeExpansionMap.clear()
        dateExpansionMap.clear()
    }

    private fun expandCollapseType(type: AppConstants.MarkupType, isExpanded: Boolean) {
        // Rebuilding from unfilteredItems brings back markups that were hidden while the group was
        // collapsed.
        typeExpansionMap[type] = isExpanded

        setItems(unfilteredItems)
    }

    private fun expandCollapseDate(date: Date, isExpanded: Boolean) {
        dateExpansionMap[getIso8601Date(date)] = isExpanded

        setItems(unfilteredItems)
    }
    //endregion

    fun setItems(contentRecyclerViewItems: List<ContentRecyclerViewItem>) {
        // Saved before filtering so later rebuilds can show collapsed rows again.
        unfilteredItems = contentRecyclerViewItems

        // A markup is dropped if its type or its creation day is collapsed, and headers are
        // rebuilt with isExpanded taken from the maps, true by default. Example: with the type X
        // collapsed, [header X, markup of X, date header D] becomes [header X (isExpanded false),
        // date header D].
        var newItems = contentRecyclerViewItems
            .filter { !(it is ContentRecyclerViewMarkup && typeExpansionMap[it.markup.displayType] == false)}
            .mapNotNull {
                when {
                    it is ContentRecyclerViewTypeHeader -> ContentRecyclerViewTypeHeader(it.type, it.isSelected, typeExpansionMap[it.type] ?: true, it.isInSelectMode, it.isChecked, it.sectionContentsCount)
                    it is ContentRecyclerViewMarkup && dateExpansionMap[getIso8601Date(it.markup.created)] == false -> null
                    it is ContentRecyclerViewDateHeader -> ContentRecyclerViewDateHeader(it.date, it.isSelected, dateExpansionMap[getIso8601Date(it.date)] ?: true, it.sectionContentsCount, it.isInSelectMode, it.isChecked)
                    else -> it
                }
            }

        // Cancels a diff that has not finished, so results arrive only for the latest list.
        diffUtilDisposable?.dispose()

        diffUtilDisposable = Single.create<DiffUtil.DiffResult> {

            // Fetch hasPhoto for all markups
            newItems.filterIsInstance<ContentRecyclerViewMarkup>()
                .forEach { item -> item.markup.fetchHasPhotoUngated() }

            // Compares the list shown now with the new one. displayedItems is read on the
            // background thread.
            it.onSuccess(DiffUtil.calculateDiff(ContentDiffUtilCallback(displayedItems, newItems)))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribeBy { diffResult ->
                synchronized(displayedItems) {
                    // The list must be swapped before dispatching, because RecyclerView reads
                    // getItemCount and binds rows while it applies the updates.
                    displayedItems = newItems
                }
                diffResult.dispatchUpdatesTo(this)
            }
    }
}
