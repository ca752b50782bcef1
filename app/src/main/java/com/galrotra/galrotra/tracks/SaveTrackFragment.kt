/*
 * Shows a save panel over the map once track recording stops. The view model's track state drives
 * it: only a Stopped state fills the name field and wires the save, resume, discard, notes and
 * background-tap handlers around that state's generated track. Saving a valid track applies the
 * typed name and the notes, sends a SavedTrack event and calls finishTrack(true, track). An
 * invalid track, a confirmed discard or a resume each end the session differently before going
 * back. Toggling notes grows or shrinks the panel and its background by one cached height.
 */
package com.galrotra.galrotra.tracks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.galrotra.galrotra.R
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.markups.line.Distance
import com.galrotra.galrotra.overmapfragment.OverMapFragment
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.Notifications
import com.galrotra.galrotra.utils.apiComponent
import com.galrotra.galrotra.utils.formatAsTimeString
import com.galrotra.galrotra.utils.hideKeyboard
import com.galrotra.galrotra.utils.showAlertDialog
import javax.inject.Inject

class SaveTrackFragment : OverMapFragment() {

    /**
     * Filled in onAttach through apiComponent, so every handler below can use it.
     */
    @Inject
    lateinit var trackRepository: TrackRepository

    /**
     * Scoped to this fragment and built through injectingViewModelFactory; only its trackState is
     * read here.
     */
    private val saveTrackViewModel by viewModels<SaveTrackViewModel> {
        injectingViewModelFactory.create(this)
    }

    /**
     * Activity-scoped, so the toolbar flags set in onCreateOptionsMenu reach the activity's shared
     * toolbar.
     */
    private val toolbarViewModel by activityViewModels<ToolbarViewModel> {
       injectingViewModelFactory.create(requireActivity())
    }

    /**
     * Any state other than Stopped is ignored. Each Stopped emission replaces every click listener
     * with ones that capture that emission's track.
     */
    private val trackStateObserver = Observer<TrackState> {
        if (it is TrackState.Stopped) {
            toast?.show()

            val track = it.generatedTrack

            // Prefilling the generated name is what lets the save handler detect a user edit by
            // comparing the field's text with track.name.
            view?.findViewById<EditText>(R.id.markup_name_text)?.setText(track.name)
            view?.findViewById<ImageView>(R.id.fragment_save_track_save)?.setOnClickListener {
                if (track.validate().succeeded) {
                    // For a generated name "Track 3", clearing the field gives length 0, so
                    // setDefaultName is called. Typing "Hike" sets the name to "Hike". Leaving it
                    // unchanged keeps the generated name.
                    val hadCustomName = requireView().findViewById<EditText>(R.id.markup_name_text).text.toString() != track.name

                    if (hadCustomName) {
                        when (requireView().findViewById<EditText>(R.id.markup_name_text).text.length) {
                            0 -> track.setDefaultName()
                            else -> track.name = requireView().findViewById<EditText>(R.id.markup_name_text).text.toString()
                        }
                    }

                    // Compared before notes are assigned below, so this records whether the user
                    // changed the notes.
                    val hadNotes = track.notes != requireView().findViewById<EditText>(R.id.fragment_save_track_notes_text).text.toString()

                    // Distance is computed in metric from the track's coordinates, then converted
                    // to a kilometre value for the event's distance bucket.
                    track.withCoords { coordinates ->
                        val distance = Distance.getDistanceValueInUnit(
                            calculateDistance(coordinates, AppConstants.UnitFormat.METRIC),
                            AppConstants.DistanceUnit.KILOMETER
                        )
                        MarketingEvent.SavedTrack(
                            objectId = track.uuid,
                            hadName = hadCustomName,
                            hadNotes = hadNotes,
                            distanceBucket = distance,
                            elapsedTimeBucket = formatAsTimeString(trackRepository.elapsedTimeMillis)
                        ).send()
                    }
                    track.notes = view?.findViewById<EditText>(R.id.fragment_save_track_notes_text)?.text.toString()

                    Notifications.showInfo(it.context, R.string.markup_track_saved, Notifications.Duration.SHORT)
                    // A passed validation hands the named track to the repository. The else branch
                    // passes false and null, so nothing is kept.
                    trackRepository.finishTrack(true, track)
                } else {
                    trackRepository.finishTrack(false, null)
                }
                // Cancelled before leaving so the top toast does not stay over the next screen.
                toast?.cancel()
                activity?.onBackPressed()
            }

            view?.findViewById<ImageView>(R.id.fragment_save_track_resume)?.setOnClickListener { _ ->
                activity?.startService(Intent(activity, TrackService::class.java))?.let {
                    trackRepository.resumeTrack()
                    MarketingEvent.ResumedTrack(null).send()

                    toast?.cancel()
                    activity?.onBackPressed()
                }
            }

            view?.findViewById<View>(R.id.fragment_save_track_cancel)?.setOnClickListener {
                showDeleteDialog()
            }

            view?.findViewById<TextView>(R.id.fragment_save_track_notes_label)?.setOnClickListener {
                showAddNotes()
            }

            view?.findViewById<View>(R.id.fragment_save_track_bg)?.setOnClickListener {
                activity?.hideKeyboard()
            }
        }
    }

    /**
     * Built once on first access. If there is no context at that moment, it stays null for this
     * fragment's life, and every toast call becomes a no-op. It sits at the top, full width,
     * offset down by the short toolbar dimension.
     */
    internal val toast by lazy {
        context?.let {
            Toast(it).apply {
                setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, resources.getDimensionPixelOffset(R.dimen.short_toolbar_without_status_bar))
                duration = Toast.LENGTH_LONG
                setView(layoutInflater.inflate(R.layout.save_track_toast, null))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu runs, which is where the toolbar flags are set.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so trackRepository is ready before any view or observer exists.
        requireActivity().application.apiComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_save_track, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to the view lifecycle because the observer looks up views; it detaches when the
        // view is destroyed.
        saveTrackViewModel.trackState.observe(viewLifecycleOwner, trackStateObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Disables the drawer and hides the logo while this panel is shown.
        toolbarViewModel.isToolbarDrawerEnabled.value = false
        toolbarViewModel.shouldHideLogo.value = true
    }

    /**
     * The label's selected state records whether notes are expanded. Selecting adds the extra
     * height to both the panel and its background; deselecting subtracts the same amount, so the
     * sizes return to where they were. With a line height of 40 px, each toggle moves both views
     * by 360 px.
     */
    internal fun showAddNotes() {
        view?.findViewById<TextView>(R.id.fragment_save_track_notes_label)?.let { notesLabel ->
            notesLabel.isSelected = !notesLabel.isSelected

            if (notesLabel.isSelected) {
                changeHeight(requireView().findViewById<ConstraintLayout>(R.id.fragment_save_track), extendedHeightAddition)
                changeHeight(requireView().findViewById<View>(R.id.fragment_save_track_bg), extendedHeightAddition)
            } else {
                changeHeight(requireView().findViewById<ConstraintLayout>(R.id.fragment_save_track), -1 * extendedHeightAddition)
                changeHeight(requireView().findViewById<View>(R.id.fragment_save_track_bg), -1 * extendedHeightAddition)
            }
        }
    }

    // Nine lines of the notes field, computed once and shared across instances
    private val extendedHeightAddition: Int get() {
        // A negative value means not yet measured. Since the field lives in the companion object,
        // the first measurement is reused by every later instance.
        if (EXTENDED_HEIGHT_ADDITION < 0) {
            EXTENDED_HEIGHT_ADDITION = (view?.findViewById<EditText>(R.id.fragment_save_track_notes_text)).let {
                it!!.lineHeight * 9
            }
        }
        return EXTENDED_HEIGHT_ADDITION
    }

    /**
     * The delayed transition on the panel root animates the change. Reassigning layoutParams makes
     * the view lay itself out again with the adjusted height.
     */
    private fun changeHeight(view: View, expandedHeightAddition: Int) {
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.fragment_save_track))
        val layoutParams = view.layoutParams
        layoutParams.height += expandedHeightAddition
        view.layoutParams = layoutParams
    }

    /**
     * Only the positive button acts. It sends a DiscardedMarkup event for "track", cancels the
     * toast, ends the track without saving and goes back.
     */
    internal fun showDeleteDialog() {
        showAlertDialog(
            "",
            R.string.discard_track_message,
            R.string.discard_track_positive_button,
            R.string.discard_track_negative_button,
            positiveButtonOnClick = {
                MarketingEvent.DiscardedMarkup(null, "track").send()
                toast?.cancel()
                trackRepository.finishTrack(false, null)
                activity?.onBackPressed()
            }
        )
    }

    companion object {
        private var EXTENDED_HEIGHT_ADDITION = -1

        /**
         * Returns a fragment with an empty arguments bundle; nothing reads arguments here.
         */
        fun newInstance(): SaveTrackFragment {
            val args = Bundle()

            val fragment = SaveTrackFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
