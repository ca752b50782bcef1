/*
 * Runs the screen for placing, naming and saving a new waypoint over the map. The arguments carry
 * the start point and an optional photo URI, and the view model is built from that point. Changes
 * to the view model's icon redraw the preview image. Touches on the overlay either move the
 * preview or pass through to the map. Saving fixes the point from the preview or the screen centre
 * and hands the waypoint to the Synchronizer. When that finishes, the photo is attached and events
 * are posted. The host activity must implement both provider interfaces, and onAttach checks this.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.AddedOrEditedMarkupEvent
import com.galrotra.galrotra.customviews.markupnamebox.MarkupNameBox
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.customviews.waypointtemplate.WaypointTemplate
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.geometry.SphericalMercator
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.markups.photos.PhotoMarkupUploadManager
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconAdapter
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconInteractionListener
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconItem
import com.galrotra.galrotra.overmapfragment.OverMapFragment
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.sync.WaypointSyncListener
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.showAlertDialog
import com.talretro.ui.helpers.WaypointGenerator
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Acts as its own icon-list listener, so taps on a row in the icon adapter come back through
 * onWaypointIconClicked.
 */
class CreateWaypointFragment : OverMapFragment(), WaypointIconInteractionListener {

    /**
     * Filled by the injection call in onAttach, so they must not be read before the fragment is
     * attached.
     */
    @Inject lateinit var markupRepository: MarkupRepository
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var synchronizer: Synchronizer

    /**
     * Both fields are set from the host context in onAttach and stay null only if attach never
     * ran.
     */
    internal var interactionListener: InteractionListener? = null
    internal var mapViewHelper: MapViewHelper? = null
    /**
     * Scoped to the activity, so the toolbar flags written in onCreateOptionsMenu change the
     * toolbar that the whole activity shares.
     */
    private val toolbarViewModel: ToolbarViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(ToolbarViewModel::class.java)
    }
    /**
     * Scoped to this fragment and built on first use. When the mercator argument is missing,
     * factory is null and the default provider factory is used instead of one seeded with a point.
     */
    private val waypointViewModel: CreateWaypointViewModel by lazy {
        val mercator = arguments?.getParcelable<SphericalMercator>(MERCATOR_KEY)
        val point = mercator?.let { ONXPoint.fromMercator(it) }
        val factory = point?.let { CreateWaypointViewModel.Factory(point) }
        ViewModelProviders.of(this, factory).get(CreateWaypointViewModel::class.java)
    }
    private val waypointIconAdapter: WaypointIconAdapter by lazy {
        // blockingGet waits on the calling thread. Each item is marked selected only if its name
        // equals the icon value at the moment of first access, and later icon changes do not
        // update these flags here.
        val waypointIcons = markupRepository.fetchAllWaypointIcons().blockingGet().map {
            WaypointIconItem(it.name, it.drawableId, it.name == waypointViewModel.icon.value)
        }

        WaypointIconAdapter(waypointIcons.toMutableList(), this)
    }
    /**
     * Keeps its own disposable so that each new icon name cancels the previous load. Only the
     * latest name's bitmap can reach the preview.
     */
    private val waypointIconObserver: Observer<String> = object : Observer<String> {
        private var disposable: Disposable? = null

        override fun onChanged(s: String) {
            disposable?.dispose()
            // Looks up the icon by name, renders its bitmap on the io scheduler, and then applies
            // it on the main thread.
            disposable = markupRepository.fetchWaypointIconByName(s)
                .flatMap { waypointIcon -> WaypointGenerator.fetchIconOnly(requireContext(), waypointIcon.drawableId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { segmentBitmap ->
                        if (this@CreateWaypointFragment.isAdded) {
                            // Reached only while the fragment is added, because resources and
                            // context need an attached fragment.
                            val segmentDrawable = BitmapDrawable(resources, segmentBitmap)
                            // If the view is gone, the preview lookup is null and the animation
                            // and image update are skipped.
                            view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.let {
                                val waypointIconChosenAnim = AnimationUtils.loadAnimation(context, galrotra.hunt.R.anim.fade_in)
                                it.startAnimation(waypointIconChosenAnim)
                                it.isSelected = true
                                it.setImageDrawable(segmentDrawable)
                            }
                        }
                    },
                    onError = { error -> Timber.e(error) },
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the toolbar would keep its search
        // item, logo and drawer.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)

        // A host that lacks either interface makes attach fail with a RuntimeException, so both
        // listeners are non-null afterwards.
        if (context is ProvidesInteractionListener) {
            interactionListener = context.provideCreateWaypointFragmentInteractionListener()
        } else {
            throw RuntimeException("$context must implement CreateWaypointFragment.ProvidesInteractionListener")
        }

        if (context is HasMapViewHelper) {
            mapViewHelper = context.getCreateWaypointMapViewHelper()
        } else {
            throw RuntimeException("$context must implement CreateWaypointFragment.HasMapViewHelper")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again for a new view.
        waypointViewModel.icon.observe(
            viewLifecycleOwner,
            waypointIconObserver
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the field and then appends the name of a waypoint built from the view model.
        // Append leaves the cursor after the default name.
        view?.findViewById<EditText>(R.id.markup_name_text)?.text?.clear()
        view?.findViewById<EditText>(R.id.markup_name_text)?.append(waypointViewModel.buildWaypoint(viewerRepository.viewer.uuid).name)

        val photoUri = arguments?.getParcelable<Uri?>(PHOTO_URI_KEY)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Applies a spacing dimension between the horizontal icon cells.
        val itemDecoration = SpaceItemDecoration(0, resources.getDimensionPixelSize(galrotra.hunt.R.dimen.waypoint_item_space))
        view?.findViewById<RecyclerView>(R.id.fragment_create_waypoint_recyclerview)?.apply {
            addItemDecoration(itemDecoration)
            this.layoutManager = layoutManager
            adapter = waypointIconAdapter
        }
        // Every event goes to the gesture detector. ACTION_DOWN is always forwarded so the map
        // sees the start of each gesture. Later events are forwarded only when the detector did
        // not consume them. Returning true keeps the overlay receiving the rest of the stream.
        view?.findViewById<ConstraintLayout>(R.id.fragment_create_waypoint_overlay)?.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector = GestureDetectorCompat(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                // Returning false lets scroll events fall through to the map, so the map pans. The
                // preview loses any offset and the point is re-read from where the preview now
                // sits.
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    if (view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.translationX != 0f) {
                        view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.translationX = 0f
                    }

                    if (view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.translationY != 0f) {
                        view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.translationY = 0f
                    }

                    updatePointFromPreview()
                    return false
                }

                // Centres the preview on the tap. For example, a tap at (300, 500) with an 80×120
                // preview sets x = 260 and y = 440. Returning true keeps the tap from reaching the
                // map.
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    event?.let {
                        view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.x = it.x - (view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.width ?: 0).div(2f)
                        view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.y = it.y - (view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.height ?: 0).div(2f)

                        updatePointFromPreview()
                        return true
                    }

                    return false
                }
            })

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val gestureDecoded = gestureDetector.onTouchEvent(event)
                event?.let {
                    if (it.action == MotionEvent.ACTION_DOWN) {
                        this@CreateWaypointFragment.mapViewHelper?.dispatchTouchEvent(event)
                    } else if (!gestureDecoded) {
                        this@CreateWaypointFragment.mapViewHelper?.dispatchTouchEvent(event)
                    }
                }

                return true
            }
        })
        // The discard event is sent on the first tap, before the user confirms. cancel is called
        // only from the positive button.
        view?.findViewById<FloatingActionButton>(R.id.fragment_create_waypoint_cancel)?.setOnClickListener {
            send(MarketingEvent.DiscardedMarkup(null, "waypoint"))
            showAlertDialog(
                "",
                galrotra.hunt.R.string.cancel_waypoint_confirmation_message,
                galrotra.hunt.R.string.cancel_waypoint_confirmation_affirmative,
                galrotra.hunt.R.string.cancel_waypoint_confirmation_cancel,
                positiveButtonOnClick = {
                    interactionListener?.cancel()
                }
            )
        }
        // The name is replaced only when the field is non-blank and differs from the default. For
        // example, the default "Waypoint 3" with "Camp" typed gives nameChanged true. A blank
        // field keeps the default and gives false.
        view?.findViewById<ImageView>(R.id.fragment_create_waypoint_save)?.setOnClickListener {
            val waypoint = waypointViewModel.buildWaypoint(viewerRepository.viewer.uuid)
            val textInput = view?.findViewById<EditText>(R.id.markup_name_text)
            val nameChanged = textInput?.text?.isNotBlank() == true && waypoint.name != textInput?.text?.toString()

            if (nameChanged) {
                waypoint.name = textInput?.text?.toString() ?: "Waypoint"
            }

            send(
                MarketingEvent.SavedMarkup.SavedWaypoint(
                    waypoint.uuid,
                    nameChanged,
                    false,
                    "add_waypoint",
                    waypoint.icon
                )
            )

            // saveWaypoint fixes the point, starts the sync and posts its event before the toast
            // and the host's save callback run.
            saveWaypoint(waypoint)
            val shiftDown = resources.getDimensionPixelOffset(galrotra.hunt.R.dimen.waypoint_saved_y_offset)
            val toast = Toast.makeText(it.context, it.context.getString(galrotra.hunt.R.string.markup_waypoint_saved), Toast.LENGTH_SHORT)
            // Places the toast at bottom centre, moved by the saved-offset dimension.
            toast.setGravity((Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL), 0, shiftDown)
            toast.show()
            interactionListener?.save(waypoint)
        }

        // When a photo is attached, the photo icon is chosen. The selection flags are then
        // rewritten so that only that row is selected, and every row is refreshed.
        if (photoUri != null) {
            val itemIndex = waypointIconAdapter.waypointIcons.indexOfFirst { it.text == AppConstants.PHOTO_WAYPOINT }

            onWaypointIconClicked(icon = AppConstants.PHOTO_WAYPOINT, index = itemIndex)
            waypointIconAdapter.waypointIcons.forEach { it.isSelected = it.text == AppConstants.PHOTO_WAYPOINT }
            waypointIconAdapter.notifyDataSetChanged()
            view?.findViewById<RecyclerView>(R.id.fragment_create_waypoint_recyclerview)?.scrollToPosition(itemIndex)
        }
    }

    /**
     * setX and setY work through translation, so a tap leaves a non-zero translation and the
     * preview position is used. A scroll resets translation to zero, and the screen centre is used
     * instead.
     */
    private fun updatePoint() {
        if (view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.translationX == 0f &&
            view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.translationY == 0f
        ) {
            updatePointFromCenterOfScreen()
        } else {
            updatePointFromPreview()
        }
    }

    /**
     * A null from the helper leaves the view model's point unchanged.
     */
    private fun updatePointFromCenterOfScreen() {
        mapViewHelper?.toONXPointAtCenterOfScreen()?.let {
            waypointViewModel.setPoint(it)
        }
    }

    /**
     * Uses the bottom centre of the preview. For example, x = 260, y = 440, width 80 and height
     * 120 map the screen point (300, 560). width / 2 is integer division, so a width of 81 adds
     * 40.
     */
    internal fun updatePointFromPreview() {
        view?.findViewById<WaypointTemplate>(R.id.fragment_create_waypoint_preview)?.let {
            val iconCenterX = it.x + it.width / 2
            // Tracking the bottom of the location pointer since it roughly coincides with location being added
            val iconBottomY = it.y + it.height

            mapViewHelper?.toONXPointFromScreenXY(iconCenterX, iconBottomY)?.let { point ->
                waypointViewModel.setPoint(point)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(galrotra.hunt.R.layout.fragment_create_waypoint, container, false)
    }

    /**
     * Hides search and the logo and turns off the drawer while this screen is shown, through the
     * activity-scoped toolbar view model.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(galrotra.hunt.R.id.toolbar_search)?.setVisible(false)
        toolbarViewModel.shouldHideLogo.value = true
        toolbarViewModel.isToolbarDrawerEnabled.value = false
    }

    /**
     * Drops focus from the name box first. A null icon falls back to the default waypoint icon.
     */
    override fun onWaypointIconClicked(icon: String?, index: Int) {
        clearInputFocus()
        waypointViewModel.setIcon(context, icon ?: AppConstants.DEFAULT_WAYPOINT)
    }

    /**
     * The nested function posts CreateWaypointEvent, and for photo waypoints it asks the host to
     * show a callout. It runs either right after the sync finishes or after the photo work.
     */
    private fun saveWaypoint(waypoint: Waypoint) {
        fun postCreateWaypointEvent() {
            EventBus.getDefault().post(CreateWaypointEvent(waypoint))
            if (waypoint.icon == AppConstants.PHOTO_WAYPOINT) {
                interactionListener?.showCallout(waypoint)
            }
        }

        val photoUri = arguments?.getParcelable<Uri?>(PHOTO_URI_KEY)
        // Fixes the view model's point from the preview or the screen centre before the sync
        // starts.
        updatePoint()
        synchronizer.saveWaypoint(waypoint, object : WaypointSyncListener {
            override fun saveWaypointFinished() {
                if (photoUri != null) {
                    // Photo work runs on the io scheduler. It looks up the stored markup by uuid,
                    // creates the photo from the URI, triggers a markup sync and queues the
                    // upload. If the activity is gone or no markup is found, these steps are
                    // skipped but the event is still posted.
                    Single.create<Waypoint> { emitter ->
                        if (activity != null) {
                            MarkupModel.getMarkupModelForUUID(waypoint.uuid)?.let { markupModel ->
                                PhotoModel.createAndSaveFromURI(markupModel, photoUri).apply {
                                    synchronizer.updateMarkupSync()
                                    PhotoMarkupUploadManager.enqueueSinglePhotoMarkupUpload(this)
                                    send(MarketingEvent.SavedPhotoWaypoint("select_photo"))
                                }
                            }
                        }

                        // Always emits, so postCreateWaypointEvent runs whether or not a photo was
                        // saved.
                        emitter.onSuccess(waypoint)
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onSuccess = { postCreateWaypointEvent() },
                            onError = { error -> Timber.e(error) },
                        )
                } else {
                    postCreateWaypointEvent()
                }
            }
        })

        // Posted as soon as the sync call returns, without waiting for saveWaypointFinished.
        EventBus.getDefault().post(AddedOrEditedMarkupEvent(waypoint))
    }

    private fun clearInputFocus() {
        view?.findViewById<MarkupNameBox>(R.id.fragment_create_waypoint_name)?.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Callbacks to the host: cancel after the discard is confirmed, save after a save, and
     * showCallout for photo waypoints.
     */
    interface InteractionListener {
        fun cancel()
        fun save(waypoint: Waypoint)
        fun showCallout(waypoint: Waypoint)
    }

    /**
     * Converts screen positions to map points and passes touches the overlay does not consume to
     * the map. A null point leaves the view model's point unchanged.
     */
    interface MapViewHelper {
        fun toONXPointAtCenterOfScreen(): ONXPoint?
        fun toONXPointFromScreenXY(x: Float, y: Float): ONXPoint?
        fun dispatchTouchEvent(event: MotionEvent?)
    }

    interface HasMapViewHelper {
        fun getCreateWaypointMapViewHelper(): MapViewHelper
    }

    interface ProvidesInteractionListener {
        fun provideCreateWaypointFragmentInteractionListener(): InteractionListener
    }

    companion object {
        private const val MERCATOR_KEY = "MercatorKey"
        private const val PHOTO_URI_KEY = "PhotoUriKey"
        /**
         * Stores the point as a mercator parcelable, which waypointViewModel turns back into a
         * point. A null uri means the photo steps are skipped.
         */
        fun newInstance(point: ONXPoint, uri: Uri?): CreateWaypointFragment {
            return CreateWaypointFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MERCATOR_KEY, point.toMercator())
                    putParcelable(PHOTO_URI_KEY, uri)
                }
            }
        }
    }
}
