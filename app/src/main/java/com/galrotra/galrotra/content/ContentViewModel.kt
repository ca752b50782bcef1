/*
 * Builds the state behind the content list screen. All markups from ContentRepository are narrowed
 * to routes or non-routes by contentMode, then filtered by the repository filter and the current
 * map extent, then sorted and grouped into recycler view items with headers. The MediatorLiveData
 * fields form a chain: allMarkupsForContentMode feeds filteredMarkups, which feeds
 * sortedFilteredMarkups and emptyState, so a change in any source recomputes everything
 * downstream. Multi-select state is a list of checked markups matched by uuid, and each header's
 * check state is derived from its group. The sort choice can be stored in default
 * SharedPreferences as a fixed string.
 */
package com.galrotra.galrotra.content

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.content.adapterdelegatepattern.dateheader.ContentRecyclerViewDateHeader
import com.galrotra.galrotra.content.adapterdelegatepattern.markup.ContentRecyclerViewMarkup
import com.galrotra.galrotra.content.adapterdelegatepattern.multiselect.ContentRecyclerViewSelectAndFilterCountItem
import com.galrotra.galrotra.content.adapterdelegatepattern.route.ContentRecyclerViewRoute
import com.galrotra.galrotra.content.adapterdelegatepattern.typeheader.ContentRecyclerViewTypeHeader
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.geometry.toONXGeometryPolygon
import com.galrotra.galrotra.map.MapStateRepository
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.route.Route
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.getIso8601Date
import com.galrotra.galrotra.utils.parseISO8601Date
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import galrotra.hunt.R
import java.util.Date

/**
 * The context is used only while the fields are initialised, to look up the filter and the
 * backed-up filter.
 */
class ContentViewModel(context: Context, private val viewer: Viewer) : ViewModel() {

    /**
     * Each constant supplies its own localized label, and the shortened label falls back to the
     * full one.
     */
    enum class SortType {
        TYPE {
            override fun getDisplayName(context: Context): String =
                context.getString(R.string.content_sort_type)
        },
        NEW_TO_OLD {
            override fun getDisplayName(context: Context): String =
                context.getString(R.string.content_sort_new_to_old)
        },
        OLD_TO_NEW {
            override fun getDisplayName(context: Context): String =
                context.getString(R.string.content_sort_old_to_new)
        },
        ASCENDING_NAME {
            override fun getDisplayName(context: Context): String =
                context.getString(R.string.content_sort_ascending_name)

            override fun getShortenedDisplayName(context: Context): String =
                context.getString(R.string.content_sort_ascending_name_shortened)
        },
        DESCENDING_NAME {
            override fun getDisplayName(context: Context): String =
                context.getString(R.string.content_sort_descending_name)

            override fun getShortenedDisplayName(context: Context): String =
                context.getString(R.string.content_sort_descending_name_shortened)
        };

        abstract fun getDisplayName(context: Context): String
        /**
         * Only the two name sorts override this, so the other three show their full label in both
         * places.
         */
        open fun getShortenedDisplayName(context: Context): String = this.getDisplayName(context)

        /**
         * The stored strings are spelled out here rather than taken from name(), so renaming or
         * reordering constants does not change what is saved.
         */
        private fun toDBValue(): String {
            return when (this) {
                TYPE -> "type"
                NEW_TO_OLD -> "new_to_old"
                OLD_TO_NEW -> "old_to_new"
                ASCENDING_NAME -> "ascending_name"
                DESCENDING_NAME -> "descending_name"
            }
        }

        /**
         * With a null context, or no preferences, the chain short-circuits and nothing is written.
         * apply() writes asynchronously.
         */
        fun saveToDB(context: Context?) =
            context?.getDefaultPreferences()?.edit()
                ?.putString(context.getString(R.string.pref_sort_value), this.toDBValue())?.apply()

        companion object {
            private val DEFAULT = TYPE
            // Maps a position, such as a picker index, to a sort; any index outside 0..4, e.g. 7
            // or -1, gives TYPE.
            fun fromOrdinal(index: Int) = when (index) {
                0 -> TYPE
                1 -> NEW_TO_OLD
                2 -> OLD_TO_NEW
                3 -> ASCENDING_NAME
                4 -> DESCENDING_NAME
                else -> DEFAULT
            }

            // Null or unrecognised strings resolve to TYPE, so corrupted or missing preferences
            // still yield a usable sort.
            private fun fromDBValue(string: String?) = when (string) {
                "type" -> TYPE
                "new_to_old" -> NEW_TO_OLD
                "old_to_new" -> OLD_TO_NEW
                "ascending_name" -> ASCENDING_NAME
                "descending_name" -> DESCENDING_NAME
                else -> DEFAULT
            }

            // A null context makes the chain yield null, which fromDBValue turns into TYPE; a
            // missing key reads the default "type".
            fun fromDB(context: Context?) = context?.getDefaultPreferences()
                ?.getString(context.getString(R.string.pref_sort_value), DEFAULT.toDBValue())
                .let { fromDBValue(it) } ?: TYPE
        }

    }

    private val allMarkups: LiveData<MutableList<Markup>?> = ContentRepository.allMarkups
    /**
     * Starts in MARKUPS mode; setting ROUTING reruns the content-mode split through the mediator
     * below.
     */
    val contentMode: MutableLiveData<ContentMode> =
        MutableLiveData<ContentMode>().apply { value = ContentMode.MARKUPS }

    // Subset of all markups for the current content mode (markups vs routes)
    internal val allMarkupsForContentMode = MediatorLiveData<List<Markup>?>().apply {
        addSource(allMarkups) { value = getContentModeMarkups() }
        addSource(contentMode) { value = getContentModeMarkups() }
        // Each source, and this initial assignment, keeps markups whose displayType == ROUTE
        // equals contentMode == ROUTING. So routing mode shows only routes and markup mode shows
        // everything else. The value is seeded so observers get a list before either source emits.
        value = getContentModeMarkups()
    }

    /**
     * Starts false; in the code shown it is only ever set back to false, by setMarkupFetchDone.
     */
    private val mutableIsCurrentlyFetchingMarkups = MutableLiveData<Boolean>().apply {
        this.value = false
    }
    val isCurrentlyFetchingMarkups: LiveData<Boolean> = mutableIsCurrentlyFetchingMarkups

    val filter: LiveData<ContentFilter> = ContentRepository.getFilter(context)
    val backedUpFilter =
        ContentRepository.getBackedUpFilter(context)
    /**
     * Holds no value until the first check or clear; every reader treats null as an empty list.
     */
    private val checkedMarkups = MutableLiveData<List<Markup>>()
    private val mutableSort = MutableLiveData<SortType>().apply {
        this.value = SortType.TYPE
    }
    val sort: LiveData<SortType> = mutableSort
    /**
     * Stays null until the map repository publishes an extent. That null is passed to the filter's
     * shouldInclude, which decides how a missing extent is treated.
     */
    private val mutableExtent =
        MediatorLiveData<ONXGeometry.ONXPolygon?>().apply {
            // Start with no extent
            this.value = null
            this.addSource(
                MapStateRepository.extent.asLiveData()
            ) { extent -> this.value = extent?.toONXGeometryPolygon() }
        }

    val isSelectMode = MutableLiveData<Boolean>().apply { this.value = false }

    /**
     * Check state and select mode do not change which markups pass the filter. They are sources
     * here so that sortedFilteredMarkups, which observes this mediator, rebuilds its items with
     * fresh check and select flags.
     */
    val filteredMarkups = MediatorLiveData<List<Markup>?>().apply {
        addSource(allMarkupsForContentMode) { value = filteredMarkups() }
        addSource(mutableExtent) { value = filteredMarkups() }
        addSource(filter) { value = filteredMarkups() }
        addSource(isSelectMode) { value = filteredMarkups() }
        addSource(checkedMarkups) { value = filteredMarkups() }
        value = filteredMarkups()
    }

    val sortedFilteredMarkups =
        MediatorLiveData<List<ContentRecyclerViewItem>>().apply {
            // The select/count item always comes first. It reads the mediators' stored values,
            // while the items after it rerun the filter directly through filteredMarkups().
            addSource(allMarkupsForContentMode) { value = getSelectModeItem() + sortedAndFilteredMarkups() }
            addSource(sort) { value = getSelectModeItem() + sortedAndFilteredMarkups() }
            addSource(filteredMarkups) { value = getSelectModeItem() + sortedAndFilteredMarkups() }
            value = getSelectModeItem() + sortedAndFilteredMarkups()
        }

    // Distinguishes having no markups at all from having markups that are all filtered off
    val emptyState = MediatorLiveData<EmptyState>().apply {
        value = EmptyState.NOT_EMPTY
        // NO_MARKUPS wins over FILTERED_OFF. An empty content-mode list is reported as having
        // nothing at all, even though the filtered list is then empty too.
        addSource(allMarkupsForContentMode) { markups ->
            value = when {
                markups.isNullOrEmpty() -> EmptyState.NO_MARKUPS
                filteredMarkups.value.isNullOrEmpty() -> EmptyState.FILTERED_OFF
                else -> EmptyState.NOT_EMPTY
            }
        }
        // Mirrors the rule above from the other side, so the state is right whichever source emits
        // last.
        addSource(filteredMarkups) { markups ->
            value = when {
                allMarkupsForContentMode.value.isNullOrEmpty() -> EmptyState.NO_MARKUPS
                markups.isNullOrEmpty() -> EmptyState.FILTERED_OFF
                else -> EmptyState.NOT_EMPTY
            }
        }
    }

    /**
     * Groups by calendar day using the ISO 8601 date string of created, with one date header per
     * day followed by that day's markups.
     */
    private fun sortAndGroupMarkupsByDate(
        isAscending: Boolean
    ): List<ContentRecyclerViewItem> {
        val markups = filteredMarkups()
        // Markups are sorted before grouping, so each day's items keep this created order once
        // grouped.
        val sortedMarkups =
            markups.sortedWith(if (isAscending) compareBy<Markup> { it.created } else compareByDescending<Markup> { it.created })
        // True when any markup of the day is selected. The ?: true below only applies to a key
        // missing from this map, which cannot happen because every map uses the same keys.
        val headerListStateMap = sortedMarkups.groupingBy {
            it.created.getIso8601Date()
        }.fold(false) { acc, element ->
            acc || element.isSelected
        }
        // Fold seeded with true: the day counts as fully checked only if every markup in it is
        // checked.
        val headerListCheckedState = sortedMarkups.groupingBy {
            it.created.getIso8601Date()
        }.fold(true) { acc, element ->
            acc && isMarkupChecked(element)
        }
        // Fold seeded with false: true when at least one markup of the day is checked.
        val headerListPartialCheckedState = sortedMarkups.groupingBy {
            it.created.getIso8601Date()
        }.fold(false) { acc, element ->
            acc || isMarkupChecked(element)
        }
        val headerCounts = sortedMarkups.groupingBy {
            it.created.getIso8601Date()
        }.eachCount()

        // The fold starts each group with its header, then appends items. In the header, "some
        // checked but not all" becomes null, meaning partial. For example, with 2 of 3 checked,
        // all is false and any is true, giving null; with 0 of 3 the result is false; with 3 of 3
        // it is true.
        return sortedMarkups.groupingBy { it.created.getIso8601Date() }.fold(
            { key, _ ->
                listOf<ContentRecyclerViewItem>(
                    ContentRecyclerViewDateHeader(
                        key.parseISO8601Date(),
                        headerListStateMap[key] ?: true,
                        true,
                        headerCounts[key] ?: 0,
                        isSelectMode.value ?: false,
                        if (headerListPartialCheckedState[key] == true && headerListCheckedState[key] == false) null else headerListCheckedState[key]
                            ?: false
                    )
                )
            },
            { _, acc, element ->
                acc + listOf(convertMarkupToContentRecycerView(element))
            }
        ).toSortedMap(
            if (isAscending) compareBy<String> { it.parseISO8601Date() } else compareByDescending<String> { it.parseISO8601Date() }
        ).values.flatten()
    }

    /**
     * Same header scheme as the date grouping, keyed by displayType. Within each type, markups run
     * newest first; the types are ordered by MarkupType.comparator.
     */
    private fun sortAndGroupMarkupsByType(): List<ContentRecyclerViewItem> {
        val markups = filteredMarkups()
        val sortedMarkups = markups.sortedByDescending { it.created }
        val headerListStateMap = sortedMarkups.groupingBy {
            it.displayType
        }.fold(false) { acc, element ->
            acc || element.isSelected
        }
        val headerListCheckedState = sortedMarkups.groupingBy {
            it.displayType
        }.fold(true) { acc, element ->
            acc && isMarkupChecked(element)
        }
        val headerListPartialCheckedState = sortedMarkups.groupingBy {
            it.displayType
        }.fold(false) { acc, element ->
            acc || isMarkupChecked(element)
        }
        val headerCounts = sortedMarkups.groupingBy {
            it.displayType
        }.eachCount()
        // The type header takes its arguments in a different order from the date header: select
        // mode and check state come before the count.
        return sortedMarkups.groupingBy {
            it.displayType
        }.fold(
            { key, _ ->
                listOf<ContentRecyclerViewItem>(
                    ContentRecyclerViewTypeHeader(
                        key,
                        headerListStateMap[key] ?: true,
                        true,
                        isSelectMode.value ?: false,
                        if (headerListPartialCheckedState[key] == true && headerListCheckedState[key] == false) null else headerListCheckedState[key]
                            ?: false,
                        headerCounts[key] ?: 0
                    )
                )
            },
            { _, acc, element ->
                acc + listOf(convertMarkupToContentRecycerView(element))
            }
        ).toSortedMap(
            AppConstants.MarkupType.comparator
        ).values.flatten()
    }

    /**
     * @return the markups matching the current content mode
     */
    internal fun getContentModeMarkups(): List<Markup>? =
        allMarkups.value?.filter { it.displayType == AppConstants.MarkupType.ROUTE == (contentMode.value == ContentMode.ROUTING) }

    /**
     * Marks the markup fetch process as completed.
     */
    fun setMarkupFetchDone() {
        // Does not touch the markup list; it only clears the loading flag observers read through
        // isCurrentlyFetchingMarkups.
        mutableIsCurrentlyFetchingMarkups.value = false
    }

    /**
     * Refresh the filters from the repository
     */
    fun refreshFilter(context: Context) {
        // The repository reloads the saved filters, so the new onMapOnly flag reaches observers of
        // filter.
        ContentRepository.refreshFilters(context)
    }

    fun updateOnMapOnly(context: Context, checked: Boolean) {
        // The filter is read on the calling thread before the work moves to io. Saving and the
        // follow-up refresh both run on io, and errors are only printed.
        val value = filter.value ?: ContentFilter.unfiltered()
        Completable.create { emitter ->
            value.copy(onMapOnly = checked).saveToDB(context)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { it.printStackTrace() }) {
                refreshFilter(context)
            }
    }

    /**
     * Returns null until anything has been checked or cleared.
     */
    fun getCheckedMarkups(): List<Markup>? {
        return checkedMarkups.value
    }

    fun bulkDeleteMarkups() {
        // Empties the checked list, which resets every check flag and makes the checked count 0
        // through the mediators.
        checkedMarkups.value = emptyList()
    }

    /**
     * Unchecking removes by uuid, so it works even if the passed instance differs from the stored
     * one.
     */
    fun checkOrUncheckMarkup(markup: Markup, checked: Boolean) {
        checkedMarkups.value =
            if (checked) {
                (checkedMarkups.value ?: emptyList()) + listOf(markup)
            } else {
                (checkedMarkups.value ?: emptyList()).filterNot { localMarkup -> localMarkup.uuid == markup.uuid }
            }
    }

    /**
     * Checking adds only markups that are currently filtered in, of that type and not already
     * checked. Unchecking removes every checked markup of that type, including ones now filtered
     * out.
     */
    fun checkOrUncheckType(type: AppConstants.MarkupType, checked: Boolean) {
        this.checkedMarkups.value =
            if (checked) {
                (checkedMarkups.value
                    ?: emptyList()) + ((filteredMarkups.value
                    ?: emptyList()).filter { markup -> markup.displayType == type && !isMarkupChecked(markup) })
            } else {
                (checkedMarkups.value ?: emptyList()).filterNot { markup -> markup.displayType == type }
            }
    }

    /**
     * Days are compared as ISO 8601 date strings, so any time on the same day matches the header's
     * date.
     */
    fun checkOrUncheckDate(date: Date, checked: Boolean) {
        this.checkedMarkups.value =
            if (checked) {
                (checkedMarkups.value
                    ?: emptyList()) + ((filteredMarkups.value
                    ?: emptyList()).filter { markup -> markup.created.getIso8601Date() == date.getIso8601Date() && !isMarkupChecked(markup) })
            } else {
                (checkedMarkups.value ?: emptyList()).filterNot { markup -> markup.created.getIso8601Date() == date.getIso8601Date() }
            }
    }

    /**
     * Header item holding the select mode state and the filtered, total and checked counts
     */
    internal fun getSelectModeItem(): List<ContentRecyclerViewSelectAndFilterCountItem> {
        // One item carrying select mode and three counts: filtered, total for the current mode,
        // and checked. A missing value counts as 0.
        return listOf(
            ContentRecyclerViewSelectAndFilterCountItem(
                isSelectMode.value ?: false,
                filteredMarkups.value?.size ?: 0,
                allMarkupsForContentMode.value?.size ?: 0,
                checkedMarkups.value?.size ?: 0
            )
        )
    }

    internal fun sortedAndFilteredMarkups(): List<ContentRecyclerViewItem> {
        // The TYPE default in mutableSort means null only happens if null is posted; the else
        // branch then falls back to newest first.
        return when (sort.value) {
            SortType.TYPE -> {
                sortAndGroupMarkupsByType()
            }
            SortType.NEW_TO_OLD -> {
                sortAndGroupMarkupsByDate(false)
            }
            SortType.OLD_TO_NEW -> {
                sortAndGroupMarkupsByDate(true)
            }
            SortType.ASCENDING_NAME -> {
                sortMarkupsByName(true)
            }
            SortType.DESCENDING_NAME -> {
                sortMarkupsByName(false)
            }
            else -> {
                // Set sort to newest to oldest if equal to null
                sortAndGroupMarkupsByDate(false)
            }
        }
    }

    /**
     * Reruns the filter on every call instead of reading filteredMarkups.value. With no filter
     * loaded, every markup is included.
     */
    internal fun filteredMarkups(): List<Markup> {
        val markups = allMarkupsForContentMode.value ?: emptyList()
        return markups.filter {
            val markupFilter = filter.value
            markupFilter?.shouldInclude(viewer, it, mutableExtent.value) ?: true
        }
    }

    /**
     * Linear scan by uuid, so each header fold costs one scan of the checked list per markup.
     */
    private fun isMarkupChecked(markup: Markup) =
        checkedMarkups.value?.any { it.uuid == markup.uuid } ?: false

    /**
     * A flat list with no headers; markups with equal names keep their relative order from the
     * content-mode list.
     */
    private fun sortMarkupsByName(
        isAscending: Boolean
    ): List<ContentRecyclerViewItem> {
        val markups = filteredMarkups()
        val sortedMarkups =
            markups.sortedWith(if (isAscending) compareBy<Markup> { it.name } else compareByDescending<Markup> { it.name })
        return sortedMarkups.map { convertMarkupToContentRecycerView(it) }
    }

    private fun convertMarkupToContentRecycerView(markup: Markup): ContentRecyclerViewItem {
        // Handle routes and markups differently
        if (markup is Route) {
            // Route items carry no select-mode or checked flags, unlike the markup items below.
            return ContentRecyclerViewRoute(markup)
        } else {
            return ContentRecyclerViewMarkup(
                viewer,
                markup,
                markup.isSelected,
                isSelectMode.value ?: false,
                isMarkupChecked(markup)
            )
        }
    }

    /**
     * Setting this updates sort, which makes sortedFilteredMarkups rebuild; it is not written to
     * preferences, which SortType.saveToDB does separately.
     */
    var sortType: SortType
        get() = mutableSort.value ?: SortType.TYPE
        set(type) {
            mutableSort.value = type
        }

    /**
     * Drives what the list shows when empty, as computed by the emptyState mediator above.
     */
    enum class EmptyState {
        NOT_EMPTY,
        NO_MARKUPS,
        FILTERED_OFF
    }

    class Factory(private val viewer: Viewer, private val application: Application) :
        ViewModelProvider.AndroidViewModelFactory(application) {
        /**
         * Ignores modelClass and always builds a ContentViewModel, passing the Application as its
         * context; the cast is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) = ContentViewModel(application, viewer) as T
    }
}
