/*
 * Shows one stored track and lets the user edit it. The track is found by the uuid that
 * newInstance puts in the arguments. onActivityCreated loads the track once, fills in the name,
 * notes, timestamp and formatted stats, wires the color, line style and line weight pickers, and
 * adds a share section as a child fragment. Picker changes are written onto the track object at
 * once and sent to the host through onUpdateTrackSymbol. Name and notes are only copied onto the
 * track when Save is tapped, which then calls onUpdateTrack. The host activity must implement
 * InteractionListener, and onAttach enforces this.
 */
package com.galrotra.galrotra.tracks

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.customviews.colorpicker.OnColorChangeListener
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.EditMarkupFragment
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupLineTypesPickerImpl
import com.galrotra.galrotra.markups.MarkupShareSectionFragment
import com.galrotra.galrotra.markups.MultiPointMarkup
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.SharedEditMarkup
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.tracks.fieldformatters.format
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.Notifications
import com.galrotra.galrotra.utils.getCreatedDateTime_Option2
import com.galrotra.galrotra.utils.showAlertDialog

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_edit_track.*

import galrotra.hunt.R

class EditTrackFragment : EditMarkupFragment(), SharedEditMarkup, MarkupShareSectionFragment.ProvidesInteractionListener {
    /**
     * Set in onAttach from the host context; every call site uses a safe call, so nothing is sent
     * to the host before attach.
     */
    private var interactionListener: InteractionListener? = null

    override val toolbarTitle: String by lazy { getString(R.string.edit_track_title) }
    /**
     * Scoped to the activity, so the toolbar state is shared with the host; activity!! throws if
     * this is first read while detached.
     */
    private val toolbarViewModel by lazy { ViewModelProviders.of(activity!!).get(ToolbarViewModel::class.java) }

    /**
     * Falls back to 0 when the notes view or its text is null.
     */
    private val noteCharCount: Int
        get() = fragment_edit_track_notes?.text?.length ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not invoked and the toolbar drawer and logo
        // settings below never run.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast on attach, so a host that cannot receive save, delete and share callbacks is
        // caught at once.
        if (context is InteractionListener)
            interactionListener = context
        else
            throw RuntimeException("$context must implement EditTrackFragment.InteractionListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_track, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the argument is missing or no track matches the uuid, nothing below runs: the views
        // stay empty and no listeners are set.
        getTrack()?.let { track ->
            // get the current unit format (imperial, metric, etc)
            val unitFormat = AppConstants.UnitFormat.fromSharedPreferences(context)

            // setup notes
            track.notes?.let { notes -> fragment_edit_track_notes?.append(notes) }

            // assign the date labels
            fragment_edit_track_timestamp?.text = track.getCreatedDateTime_Option2()

            // use the common extension function that provides a lambda to use whatever data you want from the trackData object
            track.withTrackData(unitFormat) { trackData ->
                //  distance
                fragment_edit_track_distance?.text = trackData.formattedDistance

                //  gain/loss
                fragment_edit_track_gain?.text = trackData.formattedGain.format(requireContext())

                //  speed
                fragment_edit_track_speed?.text = trackData.formattedSpeed.format(requireContext())

                //  time
                fragment_edit_track_time?.text = trackData.formattedTime.format()
            }
            fragment_edit_track_name?.append(track.name)

            fragment_edit_track_color_label.visibility = View.VISIBLE
            fragment_edit_track_color_picker.visibility = View.VISIBLE

            // The stored RGBAColor is converted to an Android color int, because both the picker
            // and the line type icons take that form.
            val trackColor = track.color.toAndroidColor()
            fragment_edit_track_color_picker.setSelectedColor(trackColor)

            setLineTypeColors(trackColor)

            // Each pick mutates the in-memory track right away, before Save, and re-tints the
            // style and weight icons to match.
            fragment_edit_track_color_picker.onColorChangeListener = object : OnColorChangeListener {
                override fun onColorChanged(color: Int) {
                    track.color = RGBAColor(color)
                    interactionListener?.onUpdateTrackSymbol(track)
                    setLineTypeColors(color)
                }
            }

            fragment_edit_track_style_label.visibility = View.VISIBLE

            // The style and weight recyclers get the track itself, and their selection callback
            // only tells the host to redraw the track symbol.
            setupLineStyleItemRecycler(fragment_edit_track_style_picker, track) { interactionListener?.onUpdateTrackSymbol(track) }

            fragment_edit_track_weight_label.visibility = View.VISIBLE

            setupLineWeightItemRecycler(fragment_edit_track_weight_picker, track) { interactionListener?.onUpdateTrackSymbol(track) }

            // The sharing group is shown and the share section is added only when the fragment has
            // a context; otherwise the group is hidden.
            if (context != null) {
                fragment_edit_track_sharing_group?.visibility = View.VISIBLE

                // the share section is hosted as a child fragment
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_edit_track_share_section_container, MarkupShareSectionFragment.newInstance(track))
                    .commit()
            } else {
                fragment_edit_track_sharing_group?.visibility = View.GONE
            }

            fragment_edit_track_save?.setOnClickListener { view ->
                //  Only update the name when it has changed
                val nameChanged = (track.name != fragment_edit_track_name?.text.toString())
                // Only an empty field falls back to setDefaultName; a name made only of spaces is
                // not empty, so it is kept as typed.
                if (nameChanged) {
                    if (fragment_edit_track_name?.text?.isEmpty() == true) {
                        track.setDefaultName()
                    } else {
                        track.name = fragment_edit_track_name?.text.toString()
                    }
                }

                //  Only update the notes when they have changed
                val notesChanged = (track.notes.orEmpty() != fragment_edit_track_notes?.text.toString())
                // orEmpty makes null notes and an empty field count as unchanged, so notes stay
                // null rather than becoming an empty string.
                if (notesChanged) {
                    track.notes = fragment_edit_track_notes?.text?.toString() ?: ""
                }

                // The updated time is stamped on every save, even when nothing was edited.
                track.setUpdatedNow()

                // The stored copy is fetched again by uuid so the event can compare the picker
                // state against it.
                val oldTrack = Track.getTrack(track.uuid)
                // This is a lambda, so it is only evaluated while the event is built; when no
                // stored copy is found, the style counts as changed.
                val styleChanged = { oldTrack?.let { hasStyleChanged(it) } ?: true }

                // A marketing event records which parts were edited; defaultColor is always null
                // for tracks.
                send(MarketingEvent.SavedMarkupEdit.SavedPolynomialMarkupEdit(
                    markupId = track.uuid,
                    type = "track",
                    nameChanged = nameChanged,
                    notesChanged = notesChanged,
                    existingColor = getCustomColor(oldTrack?.color, fragment_edit_track_color_picker),
                    defaultColor = null,
                    styleChanged = styleChanged()
                ))

                Notifications.showInfo(view.context, R.string.markup_track_saved, Notifications.Duration.SHORT)
                // The host gets the mutated track only after the toast is shown.
                interactionListener?.onUpdateTrack(track)
            }

            fragment_edit_track_delete?.setOnClickListener {
                // Tracks that have been shared get a different confirmation text; it is passed as
                // the message while the title is left empty.
                val titleResource = when {
                    track.hasBeenShared -> R.string.delete_shared_track_confirmation_title
                    else -> R.string.delete_track_confirmation_title
                }
                showAlertDialog(
                    title = "",
                    message = titleResource,
                    positiveButton = R.string.delete_track_confirmation_affirmative,
                    negativeButton = R.string.delete_track_confirmation_cancel,
                    positiveButtonOnClick = { interactionListener?.onDeleteTrack(track) }
                )
            }

            // The label's selected state doubles as the show/hide toggle for notes, and it starts
            // selected only when the notes hold non-blank text.
            fragment_edit_track_notes_label?.isSelected = track.notes.isNotNullNorBlank()
            // setText replaces the notes appended earlier in this method, so the notes appear only
            // once.
            fragment_edit_track_notes?.setText(track.notes.orEmpty())

            if (fragment_edit_track_notes_label?.isSelected != true) {
                fragment_edit_track_notes?.visibility = View.GONE
                fragment_edit_track_character_count?.visibility = View.GONE
            }

            fragment_edit_track_notes_label?.setOnClickListener {
                val checked = it.isSelected.not()
                val isVisible = if (checked) View.VISIBLE else View.GONE
                // Starting the transition before changing visibility animates the notes field and
                // counter as they appear or disappear.
                TransitionManager.beginDelayedTransition(fragment_edit_track_root)

                it.isSelected = checked
                fragment_edit_track_notes?.visibility = isVisible
                fragment_edit_track_character_count?.visibility = isVisible
            }

            // The counter shows the remaining characters, limit minus current length; for example,
            // with a limit of 500 and 120 characters typed it shows 380.
            val characterLimit = resources.getInteger(R.integer.markup_note_character_limit)

            // This is computed after the notes are loaded, so the first value already accounts for
            // existing text.
            fragment_edit_track_character_count?.text = getString(R.string.edit_markup_character_limit, characterLimit - noteCharCount)

            fragment_edit_track_notes?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // The count is recomputed on every edit from the field's current length, not from
                // the change arguments.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    fragment_edit_track_character_count?.text =
                        getString(R.string.edit_markup_character_limit, characterLimit - noteCharCount)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * Each time the menu is built, the drawer is disabled and the logo hidden for this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        //  Set the drawer disabled for this screen
        toolbarViewModel.isToolbarDrawerEnabled.value = false
        toolbarViewModel.shouldHideLogo.value = true
    }

    fun getTrack(): Track? {
        // The track is looked up again on every call, so callers see whatever Track.getTrack holds
        // now, not a cached object.
        return arguments?.getString(TRACK_KEY).orEmpty().let { Track.getTrack(it) }
    }

    /**
     * Returns true when no track is found. Otherwise it checks name, then notes, then style, and
     * stops at the first difference.
     */
    fun hasTrackChanged(): Boolean {
        return getTrack()?.let {
            val nameChanged = it.name != fragment_edit_track_name.text.toString()
            val notesChanged = it.notes.orEmpty() != fragment_edit_track_notes.text.toString()
            // This return exits hasTrackChanged directly from inside the let block.
            return when {
                nameChanged -> true
                notesChanged -> true
                else -> hasStyleChanged(it)
            }
        } ?: true
    }

    /**
     * The picker and the line type selections are compared with the given track. A null selection
     * only matches a track whose style or weight is also null.
     */
    fun hasStyleChanged(track: Track): Boolean {
        val colorChanged = track.color.toAndroidColor() != fragment_edit_track_color_picker.selectedColor
        val styleChanged = track.style != selectedLineStyle
        val weightChanged = track.weight != selectedLineWeight
        return when {
            colorChanged -> true
            styleChanged -> true
            weightChanged -> true
            else -> false
        }
    }


    /**
     * Delegates to the child share section; the result is null if that child is not present in the
     * container.
     */
    override fun fetchCurrentShareGrants(): Disposable? {
        return (childFragmentManager.findFragmentById(R.id.fragment_edit_track_share_section_container) as? MarkupShareSectionFragment)
            ?.fetchCurrentShareGrants()
    }

    /**
     * The share section's callbacks are bridged to the host listener; removeShareSection hides the
     * whole sharing group in this fragment.
     */
    override fun provideMarkupShareSectionFragmentInteractionListener(): MarkupShareSectionFragment.InteractionListener {
        return  object : MarkupShareSectionFragment.InteractionListener {
            override fun shareMarkup(markup: Markup) {
                interactionListener?.onShareMarkup(markup)
            }
            override fun removeShareSection() {
                fragment_edit_track_sharing_group?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The host's contract: save, live symbol redraw, delete after confirmation, and share.
     */
    interface InteractionListener {
        fun onUpdateTrack(track: Track)
        fun onUpdateTrackSymbol(track: Track)
        fun onDeleteTrack(track: Track)
        fun onShareMarkup(markup: Markup)
    }

    /**
     * Holds the current style and weight selection state that selectedLineStyle and
     * selectedLineWeight read back.
     */
    private val lineTypesPicker = MarkupLineTypesPickerImpl()

    /**
     * Called with the initial track color and again on each color pick, so the line type icons
     * match the chosen color.
     */
    fun setLineTypeColors(@ColorInt color: Int) {
        lineTypesPicker.setLineTypeColors(color)
    }

    val selectedLineStyle: AppConstants.LineStyle?
        get() = lineTypesPicker.selectedLineStyle

    val selectedLineWeight: AppConstants.LineWeight?
        get() = lineTypesPicker.selectedLineWeight

    /**
     * Binds the style recycler through the shared picker so its selection feeds selectedLineStyle.
     */
    fun setupLineStyleItemRecycler(
        recycler: RecyclerView?,
        markup: MultiPointMarkup,
        selectionListener: () -> Unit
    ) {
        lineTypesPicker.setupLineStyleItemRecycler(recycler, markup, selectionListener)
    }

    /**
     * Binds the weight recycler through the shared picker so its selection feeds
     * selectedLineWeight.
     */
    fun setupLineWeightItemRecycler(
        recycler: RecyclerView?,
        markup: MultiPointMarkup,
        selectionListener: () -> Unit
    ) {
        lineTypesPicker.setupLineWeightItemRecycler(recycler, markup, selectionListener)
    }

    companion object {
        private const val TRACK_KEY = "Track"

        /**
         * Only the uuid is stored, and getTrack resolves it to a track whenever it is needed.
         */
        fun newInstance(uuid: String): EditTrackFragment {
            return EditTrackFragment().apply {
                arguments = Bundle().apply {
                    putString(TRACK_KEY, uuid)
                }
            }
        }
    }
}
