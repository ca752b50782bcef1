/*
 * Edits one waypoint: it loads the waypoint by the UUID in its arguments through
 * EditWaypointViewModel and keeps the screen in step with it through observers on that view
 * model's LiveData for the waypoint, the icon and colour, and camera and gallery photo URIs. The
 * host activity must supply an InteractionListener and a MapViewHelper, and onAttach throws if
 * either is missing. The helper turns the on-screen position of the preview pin into a map point.
 * Saving and deleting mark the view model as mutated. If the fragment pauses without that mark,
 * the host is asked to restore the stored waypoint. Photo loading and attaching run on the io
 * scheduler, and their results update the photo pager on the main thread.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.content.AddedOrEditedMarkupEvent
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.EditMarkupFragment
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.markups.MarkupShareSectionFragment
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoPagerAdapter
import com.galrotra.galrotra.markups.photos.observeCountOfPendingPhotoUploads
import com.galrotra.galrotra.markups.sharing.shareCoordinates
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconAdapter
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconInteractionListener
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconItem
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.SharedEditMarkup
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.Notifications
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.loadPhotoDialogFragment

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_edit_waypoint.*

import galrotra.hunt.R

import org.greenrobot.eventbus.EventBus

class EditWaypointFragment :
    EditMarkupFragment(),
    WaypointIconInteractionListener,
    SharedEditMarkup,
    MarkupShareSectionFragment.ProvidesInteractionListener {
    /**
     * Set in onAttach from the host activity. It receives save, delete, restore and share
     * requests.
     */
    internal var interactionListener: InteractionListener? = null
    /**
     * Set in onAttach from the host activity. It forwards overlay touches and converts screen
     * coordinates into map points.
     */
    internal var mapViewHelper: MapViewHelper? = null

    /**
     * Filled by the inject call in onAttach, so it must not be read before attachment.
     */
    @Inject
    lateinit var markupRepository: MarkupRepository

    @Inject
    lateinit var synchronizer: Synchronizer

    override val toolbarTitle: String by lazy { getString(R.string.edit_waypoint_title) }

    /**
     * Scoped to the activity, so the toolbar flags set in onCreateOptionsMenu reach whatever else
     * shares this ViewModel. The activity!! throws if this is read while detached.
     */
    private val toolbarViewModel: ToolbarViewModel by lazy {
        ViewModelProviders.of(activity!!).get(
            ToolbarViewModel::class.java
        )
    }

    /**
     * Scoped to this fragment and keyed by the "WaypointUUID" argument that newInstance writes. A
     * missing argument reaches the factory as an empty string.
     */
    internal val waypointViewModel: EditWaypointViewModel by lazy {
        ViewModelProviders.of(
            this,
            EditWaypointViewModel.Factory(arguments?.getString("WaypointUUID").orEmpty())
        ).get(EditWaypointViewModel::class.java)
    }
    /**
     * The first read calls blockingGet, which holds that thread until the repository returns every
     * icon. Only the item whose name equals the view model's icon at that moment starts selected.
     */
    internal val waypointIconAdapter: WaypointIconAdapter by lazy {
        WaypointIconAdapter(
            markupRepository.fetchAllWaypointIcons().blockingGet().map {
                // Each repository icon becomes one list item that keeps its name and drawable id.
                WaypointIconItem(
                    text = it.name, resourceID = it.drawableId, isSelected = it.name == waypointViewModel.icon
                )
            }, this
        )
    }

    /**
     * Built on first use by the provider object given to lazy, so the observer exists only once
     * the view is being observed.
     */
    private val photoUriFromCameraObserver: Observer<Uri?> by lazy(CameraPhotoObserverProvider(this))
    private val photoUriFromGalleryObserver: Observer<Uri?> by lazy(GalleryPhotoObserverProvider(this))
    private val waypointObserver: Observer<Waypoint?> = WaypointObserver(this)
    private val iconAndColorObserver: Observer<Pair<String, RGBAColor?>> = IconAndColorObserver(this)

    /** How many characters the notes field holds. */
    internal val noteCharCount: Int
        get() = fragment_edit_waypoint_notes?.text?.length ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called, and the
        // share-coordinates item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed. A
        // recreated view then does not get a second copy of each observer.
        waypointViewModel.waypoint.observe(viewLifecycleOwner, waypointObserver)
        waypointViewModel.iconAndColorPair.observe(viewLifecycleOwner, iconAndColorObserver)
        waypointViewModel.photoUriFromCamera.observe(viewLifecycleOwner, photoUriFromCameraObserver)
        waypointViewModel.photoUriFromGallery.observe(viewLifecycleOwner, photoUriFromGalleryObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before markupRepository or synchronizer is used. The lazy icon adapter reads
        // the repository later, in onActivityCreated.
        requireActivity().application.getApiComponent().inject(this)
        // Throws a RuntimeException if the host context does not implement
        // ProvidesInteractionListener.
        interactionListener = (context as? ProvidesInteractionListener)?.provideEditWaypointFragmentInteractionListener()
            ?: throw RuntimeException("$context must implement EditWaypointFragment.ProvidesInteractionListener")
        // The same rule applies to HasMapViewHelper: a host without it cannot attach this
        // fragment.
        mapViewHelper = (context as? HasMapViewHelper)?.getEditWaypointMapViewHelper()
            ?: throw RuntimeException("$context must implement EditWaypointFragment.HasMapViewHelper")
        loadPhotoDialogFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val horizontalSpaceDecoration = SpaceItemDecoration(
            0,
            resources.getDimensionPixelSize(R.dimen.waypoint_item_space)
        )

        // The safe call skips setup when the view is missing. The list scrolls horizontally, and
        // reading the adapter here triggers its blocking icon fetch.
        fragment_edit_waypoint_recyclerview?.apply {
            addItemDecoration(horizontalSpaceDecoration)

            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = waypointIconAdapter
        }

        fragment_edit_waypoint_overlay?.setOnTouchListener(MapTouchListener(this))

        // The button is disabled at once so repeated taps cannot save twice. Nothing in this
        // handler enables it again.
        fragment_edit_waypoint_save?.setOnClickListener { saveButton ->
            saveButton.isEnabled = false

            val updatedWaypoint = waypointViewModel.buildModifiedWaypoint()
            // The values are captured before the fields overwrite them, so the modified flags
            // below compare the new values with the old ones.
            val originalName = updatedWaypoint.name
            val originalNotes = updatedWaypoint.notes
            // An empty name field keeps the stored name, while the notes field is always copied,
            // so clearing the notes does save empty notes.
            if (fragment_edit_waypoint_name?.text?.isEmpty() != true) {
                // We should only attempt to change the name if the field isn't empty.
                updatedWaypoint.name = fragment_edit_waypoint_name?.text.toString()
            }
            updatedWaypoint.notes = fragment_edit_waypoint_notes?.text.toString()

            EventBus.getDefault().post(AddedOrEditedMarkupEvent(updatedWaypoint))

            // Log waypoint edit
            val waypointModified = updatedWaypoint.name != originalName
            // Null stored notes count as "", so a waypoint with null notes and an empty notes
            // field reports notesModified = false.
            val notesModified = updatedWaypoint.notes != (originalNotes ?: "")
            val colorModified = getCustomColor(
                updatedWaypoint.getBackgroundColor(context!!), fragment_edit_waypoint_color_picker
            )
            send(
                MarketingEvent.SavedMarkupEdit.SavedWaypointEdit(
                    markupId = updatedWaypoint.uuid,
                    nameModified = waypointModified,
                    notesModified = notesModified,
                    colorModified = colorModified,
                    originalIcon = updatedWaypoint.icon
                )
            )

            // The listener ignores the sync result, so a failed sync produces no message on this
            // screen.
            synchronizer.saveWaypoint(updatedWaypoint, NoOpWaypointSyncListener())

            // Must come before the host sees the save, so that the onPause that follows does not
            // restore the old waypoint over the edit.
            waypointViewModel.markMutated()
            interactionListener?.save(updatedWaypoint)
            context?.let { Notifications.showInfo(it, R.string.markup_waypoint_saved, Notifications.Duration.SHORT) }
        }

        fragment_edit_waypoint_delete?.setOnClickListener(DeleteWaypointClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_edit_waypoint, container, false)

    override fun onPause() {
        super.onPause()
        // Without a save or delete, leaving the screen tells the host to restore the stored
        // waypoint. The elvis return skips this when no waypoint has loaded yet.
        if (!waypointViewModel.mutated) {
            interactionListener?.restore(waypointViewModel.waypoint.value ?: return)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 is handled, and resultCode is not checked. The waypoint's
        // displayable photos are fetched again on io and errors are dropped.
        if (requestCode == 19) {
            // Reload the waypoint's photos
            waypointViewModel.waypoint.value?.let { waypoint ->
                PhotoMarkupJoin.fetchPhotosNotRemovedAndDisplayableForMarkup(uuid = waypoint.uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = RefreshPhotoPagerCallback(waypoint, this),
                        onError = NoOpErrorHandler
                    )
            }
        }
    }

    /**
     * Rebuilds the photo section from the given list. An empty list hides the pager and the
     * expandable area, and it turns the manage label into an add-photo label in the theme colour.
     */
    internal fun refreshPhotoPager(waypoint: Waypoint, photos: List<PhotoModel>) {
        // The callback runs with the current count of photos still uploading. A count of 0 hides
        // the status background, and any other count shows it with pluralised text.
        observeCountOfPendingPhotoUploads(photos, this) { count ->
            val pendingPhotosText =
                resources.getQuantityString(R.plurals.edit_waypoint_pending_photos_syncing, count)
            fragment_edit_pending_photos_syncing_status_text?.text = String.format(pendingPhotosText, count)
            // Despite its name, this holds a View visibility constant, not a colour id.
            val pendingBackgroundColorId = if (count == 0) View.GONE else View.VISIBLE
            fragment_edit_pending_photos_syncing_status_bg?.visibility = pendingBackgroundColorId
        }

        fragment_edit_waypoint_photo_pager?.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        fragment_edit_waypoint_expandable?.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        fragment_edit_waypoint_manage_photos?.apply {
            text = if (photos.isEmpty()) getString(R.string.edit_waypoint_add_photo_label)
            else getString(R.string.edit_waypoint_manage_photos_ellipsis)
            setTextColor(
                resources.getColor(
                    if (photos.isEmpty()) R.color.app_theme_color else android.R.color.white
                )
            )
        }

        // A new adapter is built on each refresh. Closing a preview reports a viewed-photo event
        // for this waypoint.
        context?.let { context ->
            fragment_edit_waypoint_photo_pager?.adapter = PhotoPagerAdapter(
                context = context,
                photos = photos,
                onClosePreview = ViewedPhotoEventSender(context, this, photos, waypoint)
            )
        }

        // The label counts the photos beyond the first. With 3 photos it shows 2 and is visible.
        // With 1 photo it would show 0, so it is hidden.
        val photoCount = photos.size
        fragment_edit_waypoint_photo_count?.text =
            getString(R.string.edit_waypoint_photo_count, photoCount - 1)
        fragment_edit_waypoint_photo_count?.visibility = if (photoCount <= 1) View.GONE else View.VISIBLE
    }

    /**
     * The order of the checks matters. A deleted waypoint never prompts, any pending point, icon
     * or colour override always prompts, and otherwise the name and notes fields are compared with
     * the stored values, with null notes treated as "". Example: stored name "A", notes null,
     * fields "A" and "" gives false. If no waypoint has loaded, the answer is true.
     */
    fun shouldShowDiscardChangesDialog(): Boolean = when {
        waypointViewModel.waypoint.value?.isDeleted == true -> false
        waypointViewModel.pointOverride.value != null -> true
        waypointViewModel.iconOverride.value != null -> true
        waypointViewModel.colorOverride.value != null -> true
        waypointViewModel.waypoint.value != null -> waypointViewModel.waypoint.value!!.name != fragment_edit_waypoint_name?.text.toString() ||
            (waypointViewModel.waypoint.value!!.notes ?: "") != fragment_edit_waypoint_notes?.text.toString()

        else -> true
    }

    /**
     * Does nothing if no waypoint has loaded. It marks the view model mutated before notifying the
     * host, so the next pause does not restore the waypoint. setDeleted runs last, after which
     * shouldShowDiscardChangesDialog returns false.
     */
    internal fun deleteWaypoint() {
        waypointViewModel.waypoint.value?.let {
            send(
                MarketingEvent.DeletedMarkupDeprecated(
                    markupUUID = it.uuid, markupType = "waypoint"
                )
            )
            waypointViewModel.markMutated()
            interactionListener?.delete(it)
            synchronizer.deleteWaypoint(it)
            it.setDeleted()
        }
    }

    /**
     * Uses the bottom-centre of the preview view as the pin's anchor. With x=100, width=40, y=200
     * and height=60, the point is (120, 260). width/2 is integer division, so a width of 41 still
     * adds 20. A null result from the helper leaves the point unchanged.
     */
    internal fun updatePoint() {
        fragment_edit_waypoint_preview?.let { preview ->
            val waypointCenterX = preview.x + (preview.width / 2)
            val anchorY = preview.y + preview.height
            mapViewHelper?.toONXPointFromScreenXY(waypointCenterX, anchorY)?.let { newPoint ->
                waypointViewModel.setPoint(newPoint)
            }
        }
    }

    override fun onWaypointIconClicked(iconName: String?, position: Int) {
        // Clears focus from the name and notes fields, then sets the icon. A null icon name falls
        // back to the default waypoint icon.
        clearInputFocus()
        waypointViewModel.setIcon(iconName ?: AppConstants.DEFAULT_WAYPOINT)
    }

    internal fun clearInputFocus() {
        fragment_edit_waypoint_name?.clearFocus()
        fragment_edit_waypoint_notes?.clearFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Existing items are removed so only the share-coordinates menu shows. The toolbar flags
        // set next are not reset anywhere in this fragment.
        menu.clear()
        inflater.inflate(R.menu.share_coordinate_toolbar, menu)
        toolbarViewModel.isToolbarDrawerEnabled.value = false
        toolbarViewModel.shouldHideLogo.value = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share_coordinates) {
            // When a context exists, sharing goes through the host. Otherwise it falls back to
            // sharing directly from the activity. The method always returns the superclass result,
            // even when it has handled the share item.
            waypointViewModel.waypoint.value?.let { waypoint ->
                if (context != null) {
                    interactionListener?.maybeShare(waypoint, AppConstants.ShareCTA.EDIT)
                } else {
                    activity?.let {
                        shareCoordinates(it, waypoint, "edit_corner")
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Delegates to the share section child fragment. It returns null when that container holds no
     * MarkupShareSectionFragment.
     */
    override fun fetchCurrentShareGrants(): Disposable? =
        (childFragmentManager.findFragmentById(R.id.fragment_edit_waypoint_share_section_container) as? MarkupShareSectionFragment)?.fetchCurrentShareGrants()

    override fun provideMarkupShareSectionFragmentInteractionListener(): MarkupShareSectionFragment.InteractionListener = object : MarkupShareSectionFragment.InteractionListener {
        override fun shareMarkup(markup: Markup) {
            interactionListener?.maybeShare(markup, AppConstants.ShareCTA.EDIT)
        }

        // Hides the whole sharing group in this fragment's layout, not just the child fragment.
        override fun removeShareSection() {
            fragment_edit_waypoint_sharing_group?.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(waypoint: Waypoint, showPhotoDialog: Boolean): EditWaypointFragment =
            EditWaypointFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one the waypointViewModel factory reads, or the view
                    // model is created with an empty UUID.
                    putString("WaypointUUID", waypoint.uuid)
                    putBoolean("ShowPhotoDialog", showPhotoDialog)
                }
            }
    }

    /**
     * Does nothing without an activity or a loaded waypoint. The attach runs on io, and on success
     * the pager is rebuilt with the returned photos. The event is logged with the photo count as a
     * string and the waypoint's colour, and a long toast follows. Failures go to
     * PhotoAttachErrorHandler.
     */
    internal fun maybeAttachPhotoToWaypoint(imageUri: Uri) {
        activity?.let { activity ->
            waypointViewModel.waypoint.value?.let { waypoint ->
                Maybe.create(
                    PhotoAttachOnSubscribe(
                        waypoint,
                        imageUri
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { photos ->
                            refreshPhotoPager(waypoint, photos)
                            send(
                                MarketingEvent.AddedPhotoToWaypoint(
                                    count = photos.size.toString(), type = waypoint.type.name, color = waypoint.getBackgroundColor(
                                        activity
                                    ).toMapboxLiteral()
                                )
                            )
                            Toast.makeText(activity, R.string.edit_waypoint_photo_added, Toast.LENGTH_LONG).show()
                        },
                        onError = PhotoAttachErrorHandler
                    )
            }
        }
    }

    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface ProvidesInteractionListener {
        fun provideEditWaypointFragmentInteractionListener(): InteractionListener
    }

    /**
     * Supplies the host-side actions that this fragment calls for save, delete, restore, share and
     * the other listed operations.
     */
    interface InteractionListener {
        fun save(waypoint: Waypoint)
        fun temporarilyHide(waypoint: Waypoint)
        fun delete(waypoint: Waypoint)
        fun restore(waypoint: Waypoint)
        fun handleInvalidInput()
        fun maybeShare(markup: Markup, shareCTA: AppConstants.ShareCTA)
    }

    /**
     * The host activity must implement this as well, or onAttach throws.
     */
    interface HasMapViewHelper {
        fun getEditWaypointMapViewHelper(): MapViewHelper
    }

    interface MapViewHelper {
        fun dispatchTouchEvent(motionEvent: MotionEvent)
        /**
         * Returns a nullable point. updatePoint ignores a null result and leaves the point
         * unchanged.
         */
        fun toONXPointFromScreenXY(waypointCenterX: Float, anchorY: Float): ONXGeometry.ONXPoint?
    }
}
