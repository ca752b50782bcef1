/*
 * Lets the user draw a polygon over the map, then saves it as an offline map record and starts
 * syncing its tiles. Finished or reset drawings on the canvas become a polygon in the view model.
 * Camera moves re-project the drawn points after a debounce. The view model's LiveData and events
 * drive the list, the bottom sheet, the menu label, the basemap and the save button. A
 * beginDownload event leads to startDownload, which saves an OfflineMap on an IO thread and then,
 * on the main thread, syncs the region and navigates back. The host context must implement the
 * interaction listener.
 */
package com.galrotra.galrotra.offline.create

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.geometry.GeometryEngineUtil
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.geometry.toPolyline
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.markups.getDefaultName
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.toolbar.ToolbarMode
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.disableChangeAnimations
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.hideKeyboard
import com.galrotra.galrotra.utils.isOpen
import com.galrotra.galrotra.utils.observeEvents
import com.galrotra.galrotra.utils.showAlertDialog
import com.raizlabs.android.dbflow.config.FlowManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_create_offline_map_v2.*
import galrotra.hunt.R
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class CreateOfflineMapV2Fragment : BaseFragment(R.layout.fragment_create_offline_map_v2) {

    /**
     * The toolbar and map view models are shared with the activity; viewModel belongs to this
     * fragment and is built from its arguments.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModels { injectingViewModelFactory.create(requireActivity()) }
    private val mapViewModel: MapViewModel by activityViewModels { injectingViewModelFactory.create(requireActivity()) }
    private val viewModel: CreateOfflineMapV2ViewModel by viewModels { injectingViewModelFactory.create(this, arguments) }
    /**
     * Lazy, so the sheet view is looked up on first use in onViewCreated, once the layout exists.
     */
    private val bottomSheetBehavior: CardSystemBottomSheetBehavior<FrameLayout> by lazy {
        CardSystemBottomSheetBehavior.from(fragment_create_offline_map_v2)
    }

    /**
     * Filled by the injection in onAttach; read in startDownload to get the login token.
     */
    @Inject
    lateinit var viewerRepository: ViewerRepository

    private lateinit var interactionListener: OnCreateOfflineMapV2FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)

        // Fails fast when the host context does not implement the listener, since onDestroyView
        // relies on it.
        interactionListener = (context as? OnCreateOfflineMapV2FragmentInteractionListener) ?: throw RuntimeException("$context must implement OnCreateOfflineMapV2FragmentInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops items other screens added, so that only this screen's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.create_offline_map_v2_menu, menu)

        // The height is posted and arrives later on the main thread; the other toolbar values are
        // set at once.
        toolbarViewModel.height.postValue(resources.getDimensionPixelSize(R.dimen.short_toolbar_height))
        toolbarViewModel.isToolbarDrawerEnabled.value = false
        toolbarViewModel.title.value = getString(R.string.offline_map_v2_new_offline_map)
        toolbarViewModel.mode.value = ToolbarMode.CREATE_NEW_OFFLINE_MAP
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_create_offline_map_v2_edit)?.apply {
            // A null draw-mode value counts as off, so the label reads Edit until drawing is
            // enabled.
            title = context?.getString(if (viewModel.isDrawModeEnabled.value == true) R.string.offline_map_save else R.string.offline_map_edit)
            val spannable = SpannableString(title)
            // The span covers the whole title: orange while drawing, white otherwise.
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context!!,
                        if (viewModel.isDrawModeEnabled.value == true) R.color.base_orange else android.R.color.white
                    )
                ),
                0,
                spannable.length,
                0
            )
            title = spannable
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.action_create_offline_map_v2_edit ->  {
                // The isDrawModeEnabled observer then updates canvas touch handling and rebuilds
                // this menu.
                viewModel.toggleDrawMode()
                true
            }
            R.id.action_create_offline_map_v2_reset ->  {
                // A safe call, so nothing happens when the canvas view is gone.
                fragment_create_offline_map_v2_canvas?.reset()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private val adapter: CreateOfflineMapAdapter by lazy {
        // Any item click opens the detail info card; the clicked item is not passed on.
        CreateOfflineMapAdapter { viewModel.openMapDetailInfoCard() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removed again in onDestroyView.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        // The sheet cannot be swiped away; it stays at collapsed, half-expanded or expanded.
        bottomSheetBehavior.isHideable = false

        fragment_create_offline_map_v2_canvas?.let { layout ->
            layout.onDrawingFinishedListener = { screenList ->
                viewModel.setPolygonFromScreenXYs(screenList)
                viewModel.toggleDrawMode()
            }
            // Keeps the view model's polygon in step with the canvas after a reset.
            layout.onDrawingResetListener = { screenList ->
                viewModel.setPolygonFromScreenXYs(screenList)
            }
        }

        viewModel.adapterListItems.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
        viewModel.expandBottomSheet.observeEvents(viewLifecycleOwner) { setExpanded() }
        viewModel.beginDownload.observeEvents(viewLifecycleOwner) {
            startDownload(
                polygon = it.polygon,
                zoom = it.size.zoom,
                width = it.size.width,
                detail = it.size.detail,
                levels = it.size.levels
            )
        }
        // The close button listener is rebuilt on each change so that its captured flag matches
        // the card's current state.
        viewModel.showDetailInfoCard.observe(viewLifecycleOwner, Observer { setCloseButtonClickListener(it) })
        // Feeds each selector value back into the view model's selection logic.
        viewModel.mapDetailSelector.observe(viewLifecycleOwner, Observer { viewModel.selectMapDetail(it) })
        viewModel.topoBasemap.observeEvents(viewLifecycleOwner) { setBasemapInfo(isTopoMap = it) }
        viewModel.isDrawModeEnabled.observe(viewLifecycleOwner, Observer { isDrawModeEnabled ->
            fragment_create_offline_map_v2_canvas?.setTouchable(isDrawModeEnabled == true)
            activity?.invalidateOptionsMenu()
        })
        viewModel.isSaveButtonEnabled.observe(viewLifecycleOwner, Observer { isSaveButtonEnabled ->
            toggleSaveButton(isSaveButtonEnabled)
        })

        // Re-project the drawn shape once the camera has settled
        val runnable = Runnable {
            // The canvas keeps screen coordinates, which point to other map locations after a pan
            // or zoom, so they are converted again.
            fragment_create_offline_map_v2_canvas?.simplifiedPoints?.let { screenPoints ->
                viewModel.setPolygonFromScreenXYs(screenPoints)
            }
        }
        // Created on the main thread here, so the runnable also runs on the main thread.
        val handler = Handler()
        mapViewModel.getCurrentCameraPosition().observe(
            viewLifecycleOwner,
            Observer {
                // This acts as a debounce. With camera updates at 0, 300 and 600 ms, each one
                // cancels the pending run, so there is a single re-projection at 1400 ms.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 800)
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        fragment_create_offline_map_recyclerview?.let {
            it.disableChangeAnimations()
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // Leaves the sheet alone when isOpen reports it open; otherwise it starts collapsed.
        if (!bottomSheetBehavior.isOpen()) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the callback so that it no longer touches views of the destroyed layout.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)

        // Tells the host the screen closed, with false, every time the view is destroyed.
        interactionListener.onCloseCreateOfflineMap(false)
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // close the keyboard and drop focus when the sheet is half expanded
            if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                activity?.hideKeyboard()
                // Also drops focus from any text field in the sheet.
                fragment_create_offline_map_v2_root.clearFocus()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no-op
        }
    }

    private fun setCloseButtonClickListener(isDetailInfoCardOpened: Boolean) {
        create_offline_map_close_button?.setOnClickListener {
            // When the flag captured at binding time is false, a click does nothing.
            if (isDetailInfoCardOpened) {
                viewModel.closeMapDetailInfoCard()
            }
        }
    }

    /**
     * Returns true only if the state actually changed; the event observer ignores the result.
     */
    private fun setExpanded(): Boolean {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            return true
        }

        return false
    }

    private val name: String get() {
        return bottom_sheet_editable_title?.text.toString().run {
            // The placeholder label or empty text both fall back to the generated default name.
            if (this == getString(R.string.offline_map_create_v2_name_map_label) || this.isEmpty()) {
                OfflineMap.getDefaultName()
            } else {
                this
            }
        }
    }

    private fun startDownload(polygon: ONXGeometry.ONXPolygon, zoom: Int, width: Int, detail: AppConstants.OfflineMapDetail, levels: Int) {
        // Name and notes are read here on the main thread, before the work moves to the IO
        // scheduler, where views must not be touched.
        val mapName = name
        val mapNotes = bottom_sheet_notes_box?.text.toString()
        Single.create { emitter: SingleEmitter<OfflineMap> ->
            val map = OfflineMap()
            map.name = mapName
            map.created_at = Date()
            map.updated_at = Date()
            map.uuid = UUID.randomUUID()
            map.notes = mapNotes
            map.polyline = polygon.toPolyline()

            // The bounding box corners are converted to Mercator and stored as llx/lly (lower
            // left) and urx/ury (upper right).
            val bb = GeometryEngineUtil.getBoundingBox(polygon)
            val ll = bb.lowerLeft.toMercator()
            val ur = bb.upperRight.toMercator()
            map.llx = ll.x
            map.lly = ll.y
            map.urx = ur.x
            map.ury = ur.y
            // Stored as the enum ordinal, so reordering OfflineMapDetail would change the meaning
            // of rows already saved.
            map.detail = detail.ordinal
            map.zoom = zoom
            map.number_of_levels = levels
            map.current_state = AppConstants.OfflineMapStatus.STARTED

            // A synchronous save on the IO thread; success is emitted only after the row is
            // written.
            val db = FlowManager.getWritableDatabaseForTable(OfflineMap::class.java)
            FlowManager.getModelAdapter(OfflineMap::class.java).save(map, db)
            emitter.onSuccess(map)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribeBy {
                val uuid = it.uuid.toString()
                // If the fragment has lost its context by now, the row stays saved but no sync
                // starts and no back navigation happens.
                val context = context ?: return@safeSubscribeBy
                // The region id is the map's UUID string, which ties the synced tiles to the saved
                // row.
                OfflineTileStore.get(context).syncOfflineRegion(
                    regionId = uuid,
                    accessToken = viewerRepository.getLoginToken(),
                    tilesets = it.tilesets
                )
                // Leaves this screen once the sync has been requested.
                activity?.onBackPressed()
            }
    }

    private fun setBasemapInfo(isTopoMap: Boolean) {
        // Topo forces the TOPO basemap; otherwise the basemap restored from shared preferences is
        // used.
        mapViewModel.setBasemap(if (isTopoMap) AppConstants.BasemapInfo.TOPO else AppConstants.BasemapInfo.fromSharedPreferences(context))
    }

    private fun toggleSaveButton(isSaveButtonEnabled: Boolean) {
        // The button stays clickable in both states. When disabled it shows a not-enough-space
        // dialog instead of starting a download.
        create_offline_map_save_button?.apply {
            if (isSaveButtonEnabled) {
                backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.app_theme_color)
                setOnClickListener {
                    viewModel.beginDownload()
                }
            } else {
                backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.app_theme_transparent)
                setOnClickListener {
                    this@CreateOfflineMapV2Fragment.showAlertDialog(
                        title = R.string.offline_map_create_not_enough_space_title,
                        message = R.string.offline_map_create_not_enough_space_msg,
                        positiveButton = R.string.offline_map_create_ok
                    )
                }
            }
        }
    }

    interface OnCreateOfflineMapV2FragmentInteractionListener {
        /**
         * Called from onDestroyView with false.
         */
        fun onCloseCreateOfflineMap(entered: Boolean)
    }

    companion object {
        fun newInstance() = CreateOfflineMapV2Fragment()
    }
}
