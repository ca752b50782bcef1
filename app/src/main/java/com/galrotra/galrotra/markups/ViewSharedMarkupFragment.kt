/*
 * Shows a read-only detail screen for a markup that someone shared, and lets the user delete it
 * after confirming. The fragment passes the uuid from its arguments to ViewSharedMarkupViewModel
 * and observes the markup it emits. On each emission the observer fills the name, author, notes,
 * timestamp and photos, plus the measurements for its kind: Waypoint, Line, Area or Track.
 * Deletion runs from the delete button, through a ChoiceDialogFragment, to
 * onChoiceDialogFragmentClosed. That call tells the Synchronizer, marks the markup deleted,
 * informs the host's InteractionListener and navigates back.
 */
package com.galrotra.galrotra.markups

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.makeramen.roundedimageview.RoundedImageView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.dialogs.ChoiceDialogFragment
import com.galrotra.galrotra.geometry.displayInUsersFormat
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.area.AreaManager
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoPagerAdapter
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.overmapfragment.OverMapFragment
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.tracks.Track
import com.galrotra.galrotra.tracks.fieldformatters.format
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.getCreatedDateTime_Option1
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ViewSharedMarkupFragment : OverMapFragment(), ChoiceDialogFragment.OnChoiceDialogFragmentInteractionListener {

    /**
     * The host activity must implement this; onAttach asks it for the listener and throws if it is
     * missing.
     */
    interface ProvidesInteractionListener {
        fun provideViewSharedMarkupFragmentInteractionListener(): InteractionListener
    }

    /**
     * delete receives the markup after the user confirms deletion; handleInvalidInput is called
     * when the view model emits null instead of a markup.
     */
    interface InteractionListener {
        fun delete(markup: Markup)
        fun handleInvalidInput()
    }

    var interactionListener: InteractionListener? = null

    @Inject
    lateinit var synchronizer: Synchronizer

    @Inject
    lateinit var viewerRepository: ViewerRepository

    private val toolbarTitle by lazy { getString(R.string.shared_markup_title) }
    /**
     * Scoped to the activity so toolbar changes reach the activity's toolbar; it is first read in
     * onCreateOptionsMenu, while the fragment is attached.
     */
    private val toolbarViewModel by lazy { ViewModelProviders.of(activity!!).get(ToolbarViewModel::class.java) }
    private val sharedMarkupViewModel by lazy {
        // Built per fragment with a factory carrying the uuid from the arguments; that uuid is
        // null if the fragment was created without newInstance.
        ViewModelProviders.of(this, ViewSharedMarkupViewModel.Factory(arguments?.getString(ARG_MARKUP_UUID))).get(ViewSharedMarkupViewModel::class.java)
    }
    /**
     * Runs for every value the view model emits while the view lifecycle is active; each view
     * lookup is null-safe.
     */
    private val sharedMarkupObserver = Observer<Markup?> { markup ->
        if (markup == null) {
            interactionListener?.handleInvalidInput()
        } else {
            view?.findViewById<TextView>(R.id.fragment_view_shared_markup_name)?.text = markup.name

            // The author is looked up for the current viewer on the io scheduler, and the result
            // is applied on the main thread.
            val maybe = markup.fetchShareAuthor(viewerRepository.getViewer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Errors are ignored, so the author views keep whatever the layout shows; a blank
            // display name falls back to the generic shared-by-a-friend text.
            maybe.subscribeBy(onError = {}, onSuccess = {
                context?.run {
                    view?.findViewById<RoundedImageView>(R.id.fragment_view_shared_author_profile_picture)?.let { imageView ->
                        it.displayPhoto(this, imageView)
                    }
                }
                view?.findViewById<TextView>(R.id.fragment_view_shared_author_name)?.text =
                    if (it.displayName.isBlank()) getString(R.string.share_my_content_shared_by_a_friend)
                    else getString(R.string.share_my_content_shared_by, it.displayName)
            })

            // Notes are shown only when they are non-null and non-empty; a null note appends an
            // empty string.
            view?.findViewById<Group>(R.id.fragment_view_shared_markup_notes_group)?.visibility =
                if (!markup.notes.isNullOrEmpty()) View.VISIBLE else View.GONE
            view?.findViewById<TextView>(R.id.fragment_view_shared_markup_notes)?.append(markup.notes ?: "")

            view?.findViewById<TextView>(R.id.fragment_view_shared_markup_created_timestamp)?.text = markup.getCreatedDateTime_Option1()

            // Each branch makes only its own group visible; the groups for other kinds stay as the
            // layout sets them.
            when (markup) {
                is Waypoint -> markup.fetchOnxPoint { onXPoint ->
                    view?.findViewById<TextView>(R.id.fragment_view_shared_markup_coords)?.text = onXPoint.displayInUsersFormat(requireContext(), true)
                    requireView().findViewById<Group>(R.id.fragment_view_shared_markup_coords_group).visibility = View.VISIBLE
                }
                is Line -> {
                    // The length string is read between start and stop, so it is computed for this
                    // line; stop closes that session straight after.
                    LineManager.start(markup)
                    view?.findViewById<TextView>(R.id.fragment_view_shared_markup_length)?.text = LineManager.getTotalLengthString()
                    LineManager.stop()
                    requireView().findViewById<Group>(R.id.fragment_view_shared_markup_length_group).visibility = View.VISIBLE
                }
                is Area -> {
                    // Same bracket as for lines: the area's perimeter goes into the shared length
                    // field and its surface into the area field.
                    AreaManager.startEditing(markup)
                    view?.findViewById<TextView>(R.id.fragment_view_shared_markup_length)?.text = AreaManager.totalLengthString
                    view?.findViewById<TextView>(R.id.fragment_view_shared_markup_area)?.text = AreaManager.totalAreaString
                    AreaManager.stop()
                    requireView().findViewById<Group>(R.id.fragment_view_shared_markup_length_group).visibility = View.VISIBLE
                    requireView().findViewById<Group>(R.id.fragment_view_shared_markup_area_group).visibility = View.VISIBLE
                }
                is Track -> markup.withTrackData(AppConstants.UnitFormat.fromSharedPreferences(context)) {
                    view?.findViewById<TextView>(R.id.fragment_view_shared_markup_time)?.text = it.formattedTime.format()
                    view?.findViewById<TextView>(R.id.fragment_view_shared_markup_distance)?.text = it.formattedDistance
                    view?.findViewById<TextView>(R.id.fragment_view_shared_markup_speed)?.text = it.formattedSpeed.format(requireContext())
                }.also {
                    requireView().findViewById<Group>(R.id.fragment_view_shared_markup_track_group).visibility = View.VISIBLE
                }
            }

            context?.let {

                // The pager group is hidden before the fetch; if the fetch fails, the error is
                // ignored and the group stays hidden.
                view?.findViewById<Group>(R.id.fragment_view_shared_markup_photo_pager_group)?.visibility = View.GONE

                // Only photos that are not removed and are displayable for this uuid are loaded,
                // off the main thread, then passed to refreshPhotoPager.
                PhotoMarkupJoin.fetchPhotosNotRemovedAndDisplayableForMarkup(markup.uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {}, onSuccess = {
                        refreshPhotoPager(it)
                    })
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before the observer reads viewerRepository or the delete path
        // uses synchronizer.
        requireActivity().application.getApiComponent().inject(this)
        interactionListener = if (context is ProvidesInteractionListener) context.provideViewSharedMarkupFragmentInteractionListener()
        else throw RuntimeException(context.toString() + " must implement ViewSharedMarkupFragment.ProvidesInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called, which is where the toolbar gets
        // configured.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_view_shared_markup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so emissions stop when the view is destroyed and resume for
        // a recreated view.
        sharedMarkupViewModel.sharedMarkup.observe(viewLifecycleOwner, sharedMarkupObserver)

        requireView().findViewById<Button>(R.id.fragment_view_shared_markup_delete)?.setOnClickListener {
            // The dialog text is chosen by markup type, and every variant uses the same request
            // code with an empty second argument; a null value or any other type gives no dialog,
            // so the click does nothing.
            val dialog = when (sharedMarkupViewModel.sharedMarkup.value) {
                is Waypoint ->
                    getString(R.string.delete_waypoint_confirmation_title).run {
                        ChoiceDialogFragment.newInstance(
                            REQUEST_CODE_CONFIRM_DELETE,
                            "",
                            this,
                            getString(R.string.delete_waypoint_confirmation_affirmative),
                            getString(R.string.delete_waypoint_confirmation_cancel)
                        )
                    }
                is Line ->
                    getString(R.string.delete_line_confirmation_title).run {
                        ChoiceDialogFragment.newInstance(
                            REQUEST_CODE_CONFIRM_DELETE,
                            "",
                            this,
                            getString(R.string.delete_line_confirmation_affirmative),
                            getString(R.string.delete_line_confirmation_cancel)
                        )
                    }
                is Area ->
                    getString(R.string.delete_area_confirmation_title).run {
                        ChoiceDialogFragment.newInstance(
                            REQUEST_CODE_CONFIRM_DELETE,
                            "",
                            this,
                            getString(R.string.delete_area_confirmation_affirmative),
                            getString(R.string.delete_area_confirmation_cancel)
                        )
                    }
                is Track ->
                    getString(R.string.delete_track_confirmation_title).run {
                        ChoiceDialogFragment.newInstance(
                            REQUEST_CODE_CONFIRM_DELETE,
                            "",
                            this,
                            getString(R.string.delete_track_confirmation_affirmative),
                            getString(R.string.delete_track_confirmation_cancel)
                        )
                    }
                else -> null
            }
            // Shown in the child fragment manager; the user's choice comes back through
            // onChoiceDialogFragmentClosed.
            dialog?.show(childFragmentManager, "ChoiceDialogFragment")
        }
    }

    /**
     * An empty list hides both the pager and the expand icon; the adapter is replaced on every
     * call with one built from the given list.
     */
    private fun refreshPhotoPager(photos: List<PhotoModel>) {
        view?.findViewById<ViewPager>(R.id.fragment_view_shared_markup_photo_pager)?.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        view?.findViewById<ImageView>(R.id.fragment_view_shared_markup_expandable)?.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        context?.let { ctx ->
            view?.findViewById<ViewPager>(R.id.fragment_view_shared_markup_photo_pager)?.adapter =
                PhotoPagerAdapter(ctx, photos)
        }
        // The count text is formatted with one fewer than the total and shown only above one
        // photo, e.g. 3 photos give 2 and the text is visible, while 1 photo hides it.
        val photoCount = photos.count()
        view?.findViewById<TextView>(R.id.fragment_view_shared_markup_photo_count)?.text =
            getString(R.string.edit_waypoint_photo_count, photoCount - 1)
        view?.findViewById<TextView>(R.id.fragment_view_shared_markup_photo_count)?.visibility =
            if (photoCount > 1) View.VISIBLE else View.GONE
    }

    /**
     * Turns off the drawer, sets the shared-markup title and hides the logo; onDestroyView puts
     * these back through resetToolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        toolbarViewModel.isToolbarDrawerEnabled.value = false
        toolbarViewModel.title.value = toolbarTitle
        toolbarViewModel.shouldHideLogo.value = true
    }

    /**
     * Acts only on the delete request code when confirmed; a cancel does nothing. The Synchronizer
     * and setDeleted run first, then the listener gets the same markup, and finally the screen
     * goes back.
     */
    override fun onChoiceDialogFragmentClosed(requestCode: Int, confirmed: Boolean, args: Bundle?) {
        when (requestCode) {
            REQUEST_CODE_CONFIRM_DELETE -> if (confirmed) {
                deleteMarkup()
                sharedMarkupViewModel.sharedMarkup.value?.let { markup ->
                    interactionListener?.delete(markup)
                }
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Does nothing while the view model holds no markup.
     */
    private fun deleteMarkup() {
        sharedMarkupViewModel.sharedMarkup.value?.let {
            synchronizer.deleteMarkup(it)
            it.setDeleted()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the toolbar changes from onCreateOptionsMenu when this screen's view goes away.
        toolbarViewModel.resetToolbar()
    }

    companion object {
        /**
         * Links the confirmation dialog's result to deletion in onChoiceDialogFragmentClosed.
         */
        private const val REQUEST_CODE_CONFIRM_DELETE = 1

        private const val ARG_MARKUP_UUID = "MarkupUUID"

        /**
         * Only the uuid is stored in the arguments; the view model loads the markup from it, and
         * the null-markup path reports invalid input.
         */
        fun newInstance(markup: Markup): ViewSharedMarkupFragment {
            val fragment = ViewSharedMarkupFragment()
            val arguments = Bundle()
            arguments.putString(ARG_MARKUP_UUID, markup.uuid)
            fragment.arguments = arguments
            return fragment
        }

        /** The same screen for a markup of the user-created-content store (by its uuid too). */
        fun newInstance(markup: com.galrotra.markups.data.entity.Markup): ViewSharedMarkupFragment =
            ViewSharedMarkupFragment().apply { arguments = Bundle().apply { putString(ARG_MARKUP_UUID, markup.uuid) } }
    }
}
