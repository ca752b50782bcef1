/*
 * Shows the user's markups in a list with sort, filter, select-mode and bulk-delete controls. When
 * routing is enabled it also shows a tab toggle between content modes. The bottom-navigation
 * header gets a sync button. The fragment sits over ContentViewModel: onActivityCreated observes
 * the model's LiveData (loading, filter, empty state, sorted list, sort, backed-up filter, select
 * mode) and pushes each change into views or ContentAdapter, while spinner, tab, checkbox and
 * adapter callbacks write back into the model. Actions on markups themselves go to an
 * InteractionListener obtained from the host activity in onAttach, which also performs injection,
 * so onAttach must run before any lazy member is touched. Filter state lives in default
 * SharedPreferences and is reloaded through ContentRepository.refreshFilters or the model's
 * refreshFilter.
 */
package com.galrotra.galrotra.content

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.IBottomNavigationChildFragment
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentHeaderItemDecoration
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentMarkupItemDecoration
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.markups.setMarkupSyncDateToNow
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.sync.events.MarkupsDeletedEvent
import com.galrotra.galrotra.sync.events.MarkupsSavedEvent
import com.galrotra.galrotra.sync.events.MarkupsUpdatedEvent
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.showAlertDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_content.*
import galrotra.hunt.R
import org.greenrobot.eventbus.EventBus

/**
 * The hosting activity must implement ProvidesInteractionListener, or onAttach throws as soon as
 * the fragment is attached.
 */
class ContentFragment : BaseFragment(), IBottomNavigationChildFragment {
    companion object {
        fun newInstance(): ContentFragment {
            return ContentFragment()
        }
    }

    /**
     * These lateinit fields are filled by the injection call in onAttach; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var markupRepository: MarkupRepository
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var employeeSettings: EmployeeSettings

    override val headerTextResId: Int = R.string.nav_content

    /**
     * Built on first access and scoped to this fragment through ViewModelProviders, so it outlives
     * configuration changes. Its factory reads the injected viewer and the activity's application,
     * so first access must come after onAttach while an activity is attached, or activity!!
     * throws.
     */
    internal val contentViewModel: ContentViewModel by lazy {
        ViewModelProviders.of(this, ContentViewModel.Factory(
            viewerRepository.viewer,
            activity!!.application
        )).get(ContentViewModel::class.java)
    }

    // Interface for interacting with whatever Activity is hosting this fragment
    interface InteractionListener {
        fun showMarkupEllipsisMenu(markup: Markup)
        fun turnMarkupOnOrOff(markup: Markup, turnOn: Boolean)
        fun turnMarkupsOnOrOff(markups: List<Markup>, turnOn: Boolean)
        fun bulkDeleteMarkups(markups: List<Markup>)
        fun displaySyncContentExpiredMessage()
        fun onMarkupClicked(markup: Markup)
    }

    /**
     * onAttach calls this once on the host activity to get the listener.
     */
    interface ProvidesInteractionListener {
        fun provideContentFragmentInteractionListener(): InteractionListener
    }

    /**
     * Stays null until onAttach; while null, every adapter callback routed through it with ?. does
     * nothing.
     */
    internal var interactionListener: InteractionListener? = null

    /**
     * The adapter receives its callbacks positionally, so their order must match ContentAdapter's
     * constructor. The last callback handles bulk delete. With no checked markups it shows a
     * toast. Otherwise it asks for confirmation, and on confirm it passes the captured list to the
     * listener first and then calls the model's bulkDeleteMarkups. After construction the adapter
     * is seeded with the model's current sorted list, so it doesn't start empty while waiting for
     * the next LiveData emission.
     */
    private val contentAdapter: ContentAdapter by lazy {
        ContentAdapter(employeeSettings.isContentV2MultiSelect,
            { markup -> interactionListener?.showMarkupEllipsisMenu(markup) },
            { markup, turnOn -> interactionListener?.turnMarkupOnOrOff(markup, turnOn) },
            { markup -> interactionListener?.onMarkupClicked(markup) } ,
        { isChecked -> contentViewModel.isSelectMode.value = isChecked },
            { context?.let { contentViewModel.refreshFilter(it) } },
          { markup, isChecked -> contentViewModel.checkOrUncheckMarkup(markup, isChecked) },
        { type, isChecked -> contentViewModel.checkOrUncheckType(type, isChecked) },
        { date, isChecked -> contentViewModel.checkOrUncheckDate(date, isChecked) } ,
        { markups, turnOn -> interactionListener?.turnMarkupsOnOrOff(markups, turnOn) } ,
        {
            val selectedMarkups = contentViewModel.getCheckedMarkups()
            // A null checked list counts as 0, which takes the toast branch instead of the dialog.
            val count = selectedMarkups?.size ?: 0
            when {
                count == 0 -> {
                    if (context != null) {
                        Toast.makeText(
                            context,
                            R.string.content_bulk_delete_none_checked,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                else -> {
                    // For the title, count is both the plural selector and the format argument, so
                    // 3 checked markups picks the "other" form with 3 inserted; the message only
                    // uses count to choose its plural form.
                    showAlertDialog(
                        title = resources.getQuantityString(
                            R.plurals.content_bulk_delete_title,
                            count,
                            count
                        ),
                        message = resources.getQuantityString(
                            R.plurals.content_bulk_delete_message,
                            count
                        ),
                        positiveButton = R.string.content_bulk_delete_confirm,
                        negativeButton = R.string.content_bulk_delete_cancel,
                        positiveButtonOnClick = {
                            interactionListener?.bulkDeleteMarkups(selectedMarkups!!)
                            contentViewModel.bulkDeleteMarkups()
                        }
                    )
                }
            }
        }, markupRepository).apply {
            contentViewModel.sortedFilteredMarkups.value?.let { setItems(it) }
        }
    }

    /**
     * Needs an attached context because of context!!; first use is in onActivityCreated.
     */
    private val sortAdapter: SortSpinnerAdapter by lazy {
        SortSpinnerAdapter(context!!)
    }

    /**
     * The order of ContentMode values is the tab order: tabs are added by iterating this list, and
     * onTabSelected maps tab.position back through the same list.
     */
    private val contentModes: List<ContentMode> by lazy {
        ContentMode.values().toList()
    }

    private val routingToggleTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            // On Reselected not used, nothing done
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // On Unselected not used, nothing done
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab == null) {
                return
            }

            // Switching mode also resets the sort, MARKUPS to TYPE and ROUTING to ASCENDING_NAME.
            // The spinner is moved by ordinal, which assumes spinner positions match SortType
            // ordinals, as fromOrdinal in the spinner listener also does.
            val newContentMode = contentModes[tab.position]
            contentViewModel.contentMode.value = newContentMode
            fragment_my_content_v2_sort_selector?.setSelection(
                when(newContentMode) {
                    ContentMode.MARKUPS -> ContentViewModel.SortType.TYPE.ordinal
                    ContentMode.ROUTING -> ContentViewModel.SortType.ASCENDING_NAME.ordinal
                }
            )
            // Set directly as well as through the spinner, so the model still gets the new sort
            // when the spinner view is absent.
            contentViewModel.sortType = when(newContentMode) {
                ContentMode.MARKUPS -> ContentViewModel.SortType.TYPE
                ContentMode.ROUTING -> ContentViewModel.SortType.ASCENDING_NAME
            }
        }
    }

    /**
     * Injection must happen before anything reads the lateinit fields or the lazy members built
     * from them. A context that doesn't provide the listener raises RuntimeException here instead
     * of failing later on a null listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
        interactionListener = if (context is ProvidesInteractionListener) {
            context.provideContentFragmentInteractionListener()
        } else {
            throw RuntimeException("$context must implement ContentFragment.ProvidesInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_content, container, false)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * again for each new view; the observer objects are properties created with the fragment,
     * before this runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        contentViewModel.isCurrentlyFetchingMarkups.observe(viewLifecycleOwner, markupsLoadingObserver)
        contentViewModel.filter.observe(viewLifecycleOwner, filterObserver)
        contentViewModel.emptyState.observe(viewLifecycleOwner, emptyStateObserver)
        contentViewModel.sortedFilteredMarkups.observe(viewLifecycleOwner, sortedAndFilteredMarkupsObserver)
        contentViewModel.sort.observe(viewLifecycleOwner, sortObserver)
        contentViewModel.backedUpFilter.observe(viewLifecycleOwner, backedUpFilterObserver)
        contentViewModel.isSelectMode.observe(viewLifecycleOwner, selectModeObserver)

        // Sort Spinner
        fragment_my_content_v2_sort_selector?.adapter = sortAdapter
        // The stored sort is read on the io scheduler and applied on the main thread; on error the
        // spinner keeps its default position. Moving the spinner triggers onItemSelected, which
        // stores the sort again and updates the model.
        Single.create<ContentViewModel.SortType> {
            it.onSuccess(ContentViewModel.SortType.fromDB(context))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { /* Errors are ignored */ },
                onSuccess = {
                    fragment_my_content_v2_sort_selector?.setSelection(it.ordinal)
                }
            )
        fragment_my_content_v2_sort_selector?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // -1 means nothing has been selected yet, so the first selection (the restored one)
            // sends no marketing event; later selections send one only when the id changes. The
            // event name is the display name lowercased with spaces turned to underscores, e.g. "A
            // B" becomes "a_b".
            private var previousSelection = -1L

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val newSort = ContentViewModel.SortType.fromOrdinal(position)
                // Saved on every selection, including the initial restore, before the model is
                // updated.
                newSort.saveToDB(context)
                if (context != null && previousSelection != -1L && id != previousSelection) {
                    send(
                        MarketingEvent.SortMarkup(
                            newSort.getDisplayName(context!!).lowercase().replace(" ", "_")
                        )
                    )
                }
                previousSelection = id
                contentViewModel.sortType = newSort
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { /* Not Used */ }
        }

        // Filter
        fragment_my_content_v2_filter_button?.setOnClickListener {
            // Request code 25 is matched in onActivityResult to reload the filter when that screen
            // returns.
            startActivityForResult(Intent(context, SetContentFilterActivity::class.java), 25)
        }

        // Routing
        employeeSettings.isRoutingEnabled.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onSuccess = { isRoutingEnabled ->
                if (isRoutingEnabled && context != null) {
                    // Tabs are built only when the routing setting resolves true while a context
                    // is attached: one tab per ContentMode, in list order. The model's current
                    // mode is selected before the listener is added, so this initial selection
                    // does not reset the sort. If the mode is null, indexOf gives -1, getTabAt
                    // returns null and no selection is made here.
                    fragment_content_v2_route_toggle?.let {
                        it.setVisibility(View.VISIBLE)
                        for (mode in contentModes) {
                            val tab = it.newTab()
                            tab.setCustomView(R.layout.toggle_widget_entry_tab_layout)
                            tab.text = (it.context.getString(mode.title))
                            it.addTab(tab)
                        }
                        val initialMode = contentViewModel.contentMode.value
                        it.getTabAt(contentModes.indexOf(initialMode))?.select()
                        it.addOnTabSelectedListener(routingToggleTabSelectedListener)
                    }
                }
            }
        )

        // Vertical list with nested scrolling and variable size; the two decorations draw
        // separators for header rows and markup rows, with colours resolved through context!!.
        fragment_my_content_v2_container?.isNestedScrollingEnabled = true
        fragment_my_content_v2_container?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        fragment_my_content_v2_container?.setHasFixedSize(false)
        fragment_my_content_v2_container?.adapter = contentAdapter
        fragment_my_content_v2_container?.addItemDecoration(
            ContentHeaderItemDecoration(
                resources.getDimensionPixelSize(R.dimen.content_header_separator),
                ContextCompat.getColor(context!!, R.color.app_background_color)
            )
        )
        fragment_my_content_v2_container?.addItemDecoration(
            ContentMarkupItemDecoration(
                resources.getDimensionPixelSize(R.dimen.content_markup_separator),
                resources.getDimensionPixelSize(R.dimen.content_markup_item_padding),
                ContextCompat.getColor(context!!, R.color.content_v2_markup_separators)
            )
        )

        // Without a filter value yet, the checkbox starts from the unfiltered default;
        // filterObserver reconfigures it when the real filter arrives.
        val filter = contentViewModel.filter.value ?: ContentFilter.unfiltered()
        configureOnMapOnlyCheckbox(filter)

        /**
         * Sets up the "filters cleared" text:
         * - Colors the restore option and shows it without underline
         * - On click, swaps the current filter with the backed up filter
         */
        run {
            val clearedString = getString(R.string.content_filters_cleared)
            val restoreString = getString(R.string.content_restore_filter)
            val span = object : ClickableSpan() {
                override fun onClick(v: View) {
                    // Restoring writes the backup as the current filter and resets the backup to
                    // unfiltered, then reloads filters. Once the model's backed-up filter reads
                    // unfiltered, backedUpFilterObserver hides this group. Nothing happens without
                    // a backup or an attached context.
                    contentViewModel.backedUpFilter.value?.let { filter ->
                        if (context != null) {
                            getDefaultPreferences(context!!)!!.edit()
                                .putString(getString(R.string.pref_content_filter), filter.toJson())
                                .putString(getString(R.string.pref_content_filter_backup), ContentFilter.unfiltered().toJson())
                                .apply()
                            ContentRepository.refreshFilters(context!!)
                        }
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Suppresses the default link underline; the colour comes from the separate
                    // ForegroundColorSpan.
                    ds.isUnderlineText = false
                }
            }
            val boldStyle = ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.app_theme_color
                )
            )
            // The clickable and coloured spans run from the first occurrence of the restore text
            // to the end. For example, with a 16-character cleared text, the single space puts the
            // restore text at index 17, so both spans cover index 17 to the end.
            val tempText = "$clearedString $restoreString"
            val paddedSpannableString = SpannableString(tempText)
            val sectionStart = paddedSpannableString.indexOf(restoreString)
            paddedSpannableString.setSpan(
                span,
                sectionStart,
                paddedSpannableString.length,
                0
            )
            paddedSpannableString.setSpan(boldStyle, sectionStart, paddedSpannableString.length, 0)
            fragment_content_v2_filter_cleared_text?.text =
                paddedSpannableString
        }
        // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpan.
        fragment_content_v2_filter_cleared_text?.movementMethod =
            LinkMovementMethod.getInstance()
        // Closing discards only the backup, keeping the current (cleared) filter, then reloads
        // filters so the group can hide.
        fragment_content_v2_filter_cleared_close?.setOnClickListener {
            if (context != null) {
                val defaultUnfilteredFilter = ContentFilter.unfiltered()
                getDefaultPreferences(context!!)!!.edit()
                    .putString(
                        getString(R.string.pref_content_filter_backup),
                        defaultUnfilteredFilter.toJson()
                    )
                    .apply()

                ContentRepository.refreshFilters(context!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code, including a cancelled screen, reloads the filter from preferences.
        if (requestCode == 25) {
            context?.let { contentViewModel.refreshFilter(it) }
        }
    }

    // Shows/hides the loading view
    private fun setRefreshing(isRefreshing: Boolean) {
        // While refreshing, the parent's header button (the sync button configured below) is
        // disabled, and it is enabled again when refreshing stops.
        fragment_my_content_v2_loading?.visibility = if (isRefreshing) View.VISIBLE else View.GONE
        (parentFragment as? BottomNavigationFragment)?.setButtonIsEnabled(!isRefreshing)
    }


    private fun configureOnMapOnlyCheckbox(filter: ContentFilter) {
        context?.let {
            // The listener is removed before isChecked is set, so syncing the checkbox to the
            // filter does not fire updateOnMapOnly or a marketing event; it is reattached
            // afterwards. Without a context nothing is changed.
            fragment_my_content_v2_only_on_map_checkbox?.setOnCheckedChangeListener(null)
            fragment_my_content_v2_only_on_map_checkbox?.isChecked = filter.onMapOnly
            fragment_my_content_v2_only_on_map_checkbox?.setOnCheckedChangeListener { _, isChecked ->
                contentViewModel.updateOnMapOnly(it, isChecked)
                send(MarketingEvent.ToggledOnMapOnly(isChecked))
            }
        }
    }

    private val markupsLoadingObserver = Observer<Boolean> {
        // A null loading value is treated as not loading.
        setRefreshing(it ?: false)
    }

    private val filterObserver = Observer<ContentFilter> { filter ->
        contentAdapter.resetExpandCollapseStates()
        run { // Update any filter indicators/styling
            fragment_my_content_v2_filter_indicator?.visibility =
                if (filter.isUnfiltered()) View.GONE else View.VISIBLE
            if (context != null) {
                if (filter.isUnfiltered()) {
                    fragment_my_content_v2_filter_button?.background?.colorFilter = null
                } else {
                    fragment_my_content_v2_filter_button?.background?.setColorFilter(
                        ContextCompat.getColor(context!!, R.color.content_v2_filter_hightlight), PorterDuff.Mode.SRC_ATOP)
                }
                fragment_my_content_v2_filter_button_description?.text = filter.getDescription(context!!)
                configureOnMapOnlyCheckbox(filter)
            }
        }
    }

    /**
     * Exactly one message is visible for NO_MARKUPS or FILTERED_OFF, and both are hidden for
     * NOT_EMPTY; any other value, including null, leaves visibility unchanged.
     */
    private val emptyStateObserver = Observer<ContentViewModel.EmptyState> { state ->
        when(state) {
            ContentViewModel.EmptyState.NOT_EMPTY -> {
                fragment_my_content_v2_empty_state_message?.visibility = View.GONE
                fragment_my_content_v2_filtered_empty_message?.visibility = View.GONE

            }
            ContentViewModel.EmptyState.NO_MARKUPS -> {
                fragment_my_content_v2_empty_state_message?.visibility = View.VISIBLE
                fragment_my_content_v2_filtered_empty_message?.visibility = View.GONE
            }
            ContentViewModel.EmptyState.FILTERED_OFF -> {
                fragment_my_content_v2_empty_state_message?.visibility = View.GONE
                fragment_my_content_v2_filtered_empty_message?.visibility = View.VISIBLE

            }
            else -> { }
        }
    }

    private val sortedAndFilteredMarkupsObserver = Observer<List<ContentRecyclerViewItem>> { markups ->
        setRefreshing(markups.isEmpty())
        contentAdapter.setItems(markups)
    }

    private val sortObserver = Observer<ContentViewModel.SortType> {
        // A sort change collapses all expanded sections in the adapter.
        contentAdapter.resetExpandCollapseStates()
    }

    private val backedUpFilterObserver = Observer<ContentFilter> { backedUpFilter ->
        val visibility = if (backedUpFilter != null && !backedUpFilter.isUnfiltered()) View.VISIBLE else View.GONE
        val scrollableParent = fragment_content_v2_scrollable_root
        TransitionManager.beginDelayedTransition(scrollableParent)
        fragment_content_v2_filter_cleared_group?.visibility = visibility
    }

    private val selectModeObserver = Observer<Boolean> { isInSelectMode ->
        if (isInSelectMode == true) {
            fragment_content_v2_appbar?.setExpanded(false, true)
        }
    }

    /**
     * An expired viewer gets the expiry message, the loading view is turned off and no download
     * starts. Otherwise saved, updated and deleted markups are each posted as EventBus events, the
     * sync date is recorded when a context is attached, and the last callback tells the model the
     * fetch is done.
     */
    private fun syncContent() {
        if (viewerRepository.viewer.isExpired()) {
            interactionListener?.displaySyncContentExpiredMessage()
            setRefreshing(false)
            return
        }

        setRefreshing(true)
        synchronizer.downloadMarkups(
            { newMarkups -> EventBus.getDefault().post(MarkupsSavedEvent(newMarkups)) },
            { updateMarkups -> EventBus.getDefault().post(MarkupsUpdatedEvent(updateMarkups)) },
            { markupIds -> EventBus.getDefault().post(MarkupsDeletedEvent(markupIds)) },
            { context?.let { setMarkupSyncDateToNow(it) } },
            { contentViewModel.setMarkupFetchDone() }
        )
    }

    /**
     * Replaces the header with a sync label and icon whose click runs syncContent.
     */
    override fun setupHeaderButtonConfig(context: Context): BottomNavigationHeaderButtonConfig =
        BottomNavigationHeaderButtonConfig(
            headerTextResId = R.string.sync,
            headerImageResId = R.drawable.ic_sync,
            onClick = ::syncContent
        )
}
