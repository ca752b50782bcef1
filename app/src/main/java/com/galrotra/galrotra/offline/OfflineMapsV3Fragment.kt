/*
 * Shows the user's offline maps as a list inside a bottom navigation screen and turns row actions
 * into map syncs or pauses. Each row callback posts a one-shot event on the fragment-scoped view
 * model. onViewCreated observes those events and either starts a sync through OfflineTileStore or
 * cancels the map's WorkManager job. The activity-scoped view model supplies the loading state,
 * the paused-offline and paused-on-cellular flags, and the cellular permission that every sync
 * reads. Injection in onAttach must run before onResume or any sync reads viewerRepository.
 */
package com.galrotra.galrotra.offline

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.IBottomNavigationChildFragment
import com.galrotra.galrotra.common.EventObserver
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2Fragment
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.recycler.IOfflineMapsOfflineMap
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3Adapter
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_offline_maps_v3.*
import galrotra.hunt.R

/**
 * Being an IBottomNavigationChildFragment lets the parent bottom navigation take this screen's
 * header text and its header button config.
 */
class OfflineMapsV3Fragment :
    BaseFragment(R.layout.fragment_offline_maps_v3),
    IBottomNavigationChildFragment {

    companion object {
        fun newInstance() = OfflineMapsV3Fragment()
    }

    /**
     * Keeps the last paused-offline snackbar so that a repeated true emission does not stack a
     * second one, and so that it can be dismissed when the flag turns false or the fragment is
     * destroyed.
     */
    private var snackbar: Snackbar? = null

    /**
     * Filled in onAttach; read in onResume for the marketing event and in syncOfflineMap for the
     * login token.
     */
    @Inject lateinit var viewerRepository: ViewerRepository

    /**
     * Each row action maps to exactly one view model call and touches no store directly. The
     * posted events come back through the observers set up in onViewCreated.
     */
    private val iOfflineMaps by lazy {
        object : IOfflineMapsOfflineMap {
            override fun panToRegion(offlineMap: OfflineMap) {
                offlineMapsV3ViewModel.setHighlightedOfflineMap(offlineMap)
            }

            override fun saveToDevice(offlineMap: OfflineMap) {
                offlineMapsV3ViewModel.postOnDownloadOfflineMapEvent(offlineMap)
            }

            override fun pauseDownload(offlineMap: OfflineMap) {
                offlineMapsV3ViewModel.postOnPauseOfflineMapEvent(offlineMap)
            }

            override fun resumeDownload(offlineMap: OfflineMap) {
                offlineMapsV3ViewModel.postOnResumeOfflineMapEvent(offlineMap)
            }

            override fun retryDownload(offlineMap: OfflineMap) {
                offlineMapsV3ViewModel.postOnRetryOfflineMapEvent(offlineMap)
            }

            override fun updateMap(offlineMap: OfflineMap) {
                offlineMapsV3ViewModel.postOnUpdateOfflineMapEvent(offlineMap)
            }

            override fun moreOptions(offlineMap: OfflineMap) {
                offlineMapsV3ViewModel.postOnShowOfflineMapEllipsisMenu(offlineMap)
            }
        }
    }

    /**
     * Built lazily once per fragment instance, so it is reused if the view is recreated.
     */
    private val offlineMapsV3Adapter: OfflineMapsV3Adapter by lazy {
        OfflineMapsV3Adapter(iOfflineMaps)
    }

    /**
     * Uses requireContext, so its first access must come after the fragment is attached.
     */
    private val sortAdapter by lazy {
        SortSpinnerAdapter(requireContext())
    }

    /**
     * Scoped to the activity, so the offline maps state is shared with the activity's other screens.
     */
    internal val offlineMapsViewModel: OfflineMapsViewModel by activityViewModels {
        injectingViewModelFactory.create(this)
    }

    /**
     * Scoped to this fragment, so the list items and row events go away with it.
     */
    internal val offlineMapsV3ViewModel: OfflineMapsV3ViewModel by viewModels { injectingViewModelFactory.create(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onResume or any sync, because both read the injected viewerRepository.
        requireActivity().application.getApiComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // A guest reports "guest"; otherwise the subscription level name is used, or "unknown"
        // when there is no subscription or level.
        val subscriptionLevel = if (viewerRepository.viewer.isGuest) {
            "guest"
        } else {
            viewerRepository.subscription?.level?.name ?: "unknown"
        }
        // Sends -1 as the map count when the sorted list has not been loaded yet.
        send(MarketingEvent.OfflineMapViewed(offlineMapsViewModel.sortedOfflineMapsNoThumbs.value?.size ?: -1 , subscriptionLevel))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up the RecyclerView
        val linearLayoutManager = LinearLayoutManager(context)
        fragment_offline_maps_v3_recyclerview?.adapter = offlineMapsV3Adapter
        fragment_offline_maps_v3_recyclerview?.layoutManager = linearLayoutManager
        // Turning off change animations makes updated rows redraw in place instead of
        // cross-fading.
        fragment_offline_maps_v3_recyclerview?.itemAnimator.also {
            (it as SimpleItemAnimator).supportsChangeAnimations = false
        }
        fragment_offline_maps_v3_recyclerview?.apply {
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The divider drawable takes its colour from the offline maps divider
                    // resource.
                    setDrawable(
                        ColorDrawable(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.offline_maps_divider
                            )
                        )
                    )
                }
            )
        }

        // Enable the header button of the parent bottom navigation
        val parentFragment = parentFragment
        // Only a BottomNavigationFragment parent gets its header button enabled; any other parent
        // is left alone.
        if (parentFragment is BottomNavigationFragment) {
            parentFragment.setButtonIsEnabled(true)
        }

        with (offlineMapsViewModel) {
            // Subscribe to isLoadingOfflineMapViewItems
            isLoadingOfflineMapViewItems().observe(viewLifecycleOwner) { isLoading ->
                if (isLoading != null) {
                    // Null emissions are ignored, so the spinner keeps its last state.
                    setRefreshing(isLoading)
                }
            }

            shouldShowPausedOffline.observe(viewLifecycleOwner) {
                view.rootView?.let { rootView ->
                    val bottomNav = rootView.findViewById<BottomNavigationView>(R.id.bottom_navigation_nav_menu)
                    // A new snackbar is made only when none exists or the previous one is no
                    // longer shown or queued. When the flag is false, any current one is
                    // dismissed.
                    if (it) {
                        if (snackbar == null || snackbar?.isShownOrQueued == false) {
                            // The plural form follows mapsDownloadingCount, which falls back to 1
                            // when the downloading list is unknown.
                            val downloadingPaused = resources.getQuantityString(
                                R.plurals.downloading_paused_offline,
                                mapsDownloadingCount,
                            )

                            // An indefinite length keeps the message up until the user taps OK or
                            // the flag turns false.
                            Snackbar.make(rootView, downloadingPaused, BaseTransientBottomBar.LENGTH_INDEFINITE).apply {
                                this.setAction(R.string.downloading_paused_ok) { this.dismiss() }
                                this.setActionTextColor(ContextCompat.getColor(view.context, R.color.app_theme_color))
                                this.anchorView = bottomNav // Raises snackbar above the bottom navigation.
                                this.show()

                                snackbar = this
                            }
                        }
                    } else {
                        snackbar?.dismiss()
                    }
                }
            }

            // Any non-null highlight, such as one set by a row's panToRegion, half-expands the
            // parent's bottom sheet.
            highlightedOfflineMap.observe(viewLifecycleOwner) { key ->
                if (key != null) {
                    (this@OfflineMapsV3Fragment.parentFragment as? BottomNavigationFragment)
                        ?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }

            shouldShowPausedOnCellular.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(hasCellularError: Boolean) {
                    // Animates the layout change when the banner app bar appears or disappears
                    // below.
                    TransitionManager.beginDelayedTransition(
                        fragment_offline_maps_v3_root!!,
                        ChangeBounds(),
                    )

                    if (hasCellularError) {
                        // The trailing space separates the sentence from the link text appended
                        // after it.
                        val downloadingPausedCellularText = resources.getQuantityString(
                            R.plurals.downloading_paused_cellular,
                            mapsDownloadingCount,
                        ).plus(" ")

                        val downloadOnCellular = getString(R.string.downloading_paused_download_on_cellular)

                        // Tapping the link turns on the activity-scoped cellular flag, which
                        // syncOfflineMap later passes to the store as true.
                        val onClick = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                offlineMapsViewModel.setIsDownloadOnCellular(true)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // Removes the default link underline; the colour comes from the
                                // separate ForegroundColorSpan.
                                ds.isUnderlineText = false
                            }
                        }
                        val foregroundColor = ForegroundColorSpan(
                            ContextCompat.getColor(context!!, R.color.app_theme_color)
                        )

                        val spannableString = SpannableString(downloadingPausedCellularText + downloadOnCellular)
                        // Both spans run from where the link text starts to the end. For example,
                        // an 18-character prefix plus a 20-character link covers positions 18 to
                        // 38.
                        spannableString.setSpan(onClick, spannableString.indexOf(downloadOnCellular), spannableString.length, 0)
                        spannableString.setSpan(foregroundColor, spannableString.indexOf(downloadOnCellular), spannableString.length, 0)

                        fragment_offline_maps_v3_banner_text?.text = spannableString
                        // Without LinkMovementMethod the TextView would not pass taps to the
                        // ClickableSpan.
                        fragment_offline_maps_v3_banner_text?.movementMethod = LinkMovementMethod.getInstance()
                        fragment_offline_maps_v3_app_bar?.visibility = View.VISIBLE
                    } else {
                        fragment_offline_maps_v3_app_bar?.visibility = View.GONE
                    }
                }
            })
        }
        offlineMapsV3ViewModel.offlineMapViewItemsV3.observe(viewLifecycleOwner) { offlineMapViewItemsV3 ->
            if (offlineMapViewItemsV3 != null) {
                // A null list is skipped, so the adapter keeps showing its previous items.
                offlineMapsV3Adapter.submitList(offlineMapViewItemsV3)
            }
        }
        with(offlineMapsV3ViewModel) {
            // Opens the create-map screen in the main activity; if no main activity is found,
            // nothing happens.
            onNewOfflineMapClickEvent.observe(viewLifecycleOwner, EventObserver { requireContext().findMainActivity()?.showFragment(CreateOfflineMapV2Fragment.newInstance()) })
            // Download, resume and retry all request a Full sync; only update uses UpdateManual.
            onDownloadOfflineMapEvent.observe(viewLifecycleOwner, EventObserver { syncOfflineMap(it, OfflineTileStore.SyncType.Full) })
            onResumeOfflineMapEvent.observe(viewLifecycleOwner, EventObserver { syncOfflineMap(it, OfflineTileStore.SyncType.Full) })
            onRetryOfflineMapEvent.observe(viewLifecycleOwner, EventObserver { syncOfflineMap(it, OfflineTileStore.SyncType.Full) })
            onUpdateOfflineMapEvent.observe(viewLifecycleOwner, EventObserver { syncOfflineMap(it, OfflineTileStore.SyncType.UpdateManual) })
            // Stopping the map's sync work pauses it: the stopped worker marks the map paused.
            onPauseOfflineMapEvent.observe(viewLifecycleOwner, EventObserver {
                // The unique work name is the sync prefix followed by the map's uuid. Cancelling a
                // name that has no work does nothing.
                WorkManager.getInstance(requireContext()).cancelUniqueWork("${OfflineTileStore.SYNC_WORK_PREFIX}${it.uuid}")
            })
            // Passes the switch value to the main activity's connectivity helper; without a main
            // activity it is dropped.
            onOfflineVisibilitySwitch.observe(viewLifecycleOwner, EventObserver { requireContext().findMainActivity()?.connectivityUtils?.toggleOfflineMode(it) })
        }
    }

    /** Syncs [offlineMap] as the offline map workers do, as the user, over cellular only if the user allows it. */
    private fun syncOfflineMap(offlineMap: OfflineMap, syncType: OfflineTileStore.SyncType) =
        OfflineTileStore.get(requireContext()).syncV2OfflineRegion(
            offlineMap.uuid.toString(),
            viewerRepository.loginToken,
            syncType,
            offlineMapsViewModel.isDownloadOnCellular.value == true,
        )

    /**
     * The snackbar is attached to the root view, which can outlive this fragment, so it is
     * dismissed here explicitly.
     */
    override fun onDestroy() {
        super.onDestroy()
        snackbar?.dismiss()
    }

    /**
     * Shows the loading indicator while the offline map items load; a missing view is skipped.
     */
    @UiThread
    private fun setRefreshing(isRefreshing: Boolean) {
        fragment_offline_maps_v3_loading?.visibility =
            if (isRefreshing) View.VISIBLE else View.GONE
    }

    /**
     * Counts the maps currently downloading; for example, three downloading maps give 3, and an
     * unknown list gives 1 so the plural strings still resolve.
     */
    internal val mapsDownloadingCount: Int
        get() = offlineMapsViewModel.mapsCurrentlyDownloading.value?.size ?: 1

    /**
     * The header button requests a sync of all offline maps unless a load is already in progress.
     */
    override fun setupHeaderButtonConfig(context: Context): BottomNavigationHeaderButtonConfig {
        return BottomNavigationHeaderButtonConfig(
            headerTextResId = R.string.sync,
            headerImageResId = R.drawable.ic_sync,
            onClick = {
                // Do not allow to sync if we are already doing it.
                if (offlineMapsViewModel.isLoadingOfflineMapViewItems().value == true) {
                    // The labelled return leaves only the click lambda, so no sync event is posted
                    // while items are loading.
                    return@BottomNavigationHeaderButtonConfig
                }
                offlineMapsViewModel.postOnSyncOfflineMapsEvent()
            }
        )
    }

    /**
     * Text the parent bottom navigation shows as this screen's header title.
     */
    override val headerTextResId: Int = R.string.nav_offline_maps
}
