package com.galrotra.galrotra.markups.area

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders

import com.galrotra.galrotra.R
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.overmapfragment.OverMapFragment
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.hideKeyboard
import com.galrotra.galrotra.utils.showAlertDialog

class CreateAreaFragment : OverMapFragment() {
    /**
     * Set in onAttach. Reading it before attach throws.
     */
    private lateinit var area: Area

    interface OnCreateAreaFragmentInteractionListener {
        fun onAreaUndo()
        fun onExitAreaMode(isSaved: Boolean, event: AnalyticsEvent?)
        fun showAreaCancelDialog(): Boolean
    }

    var interactionListener: OnCreateAreaFragmentInteractionListener? = null

    private val toolbarViewModel by lazy {
        // Needs an attached activity. It is first read in onCreateOptionsMenu.
        ViewModelProviders.of(activity!!).get(ToolbarViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement the listener. Attaching to any other context throws.
        if (context is OnCreateAreaFragmentInteractionListener) {
            interactionListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnCreateAreaFragmentInteractionListener")
        }

        // Each attach starts a new area and replaces whatever AreaManager was editing. A missing
        // user UUID becomes an empty string.
        val userUUID = arguments?.getString(USER_UUID_KEY) ?: ""
        area = AreaManager.start(userUUID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(galrotra.hunt.R.layout.fragment_create_markup, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This screen hides the length row of the layout.
        requireView().findViewById<Group>(R.id.fragment_create_markup_length_group).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.fragment_create_markup_save)?.setOnClickListener {
            // The name is written only when the field differs. Clearing the field restores the
            // default name instead of saving an empty one.
            val hasTitleChanged = area.name != requireView().findViewById<EditText>(R.id.markup_name_text).text.toString()
            if (hasTitleChanged) {
                if (requireView().findViewById<EditText>(R.id.markup_name_text).text.isEmpty()) {
                    area.setDefaultName()
                } else {
                    area.name = requireView().findViewById<EditText>(R.id.markup_name_text).text.toString()
                }
            }
            // Notes are written as typed, empty included. Both change flags go into the saved
            // event.
            val hasNoteChanged = area.notes != requireView().findViewById<EditText>(R.id.fragment_create_markup_notes_text).text.toString()
            if (hasNoteChanged) {
                area.notes  = requireView().findViewById<EditText>(R.id.fragment_create_markup_notes_text).text.toString()
            }
            interactionListener?.onExitAreaMode(true, MarketingEvent.SavedMarkup.SavedArea(
                    markupId = area.uuid,
                    hasTitleChange = hasTitleChanged,
                    hasNoteChange = hasNoteChanged
            ))
        }
        requireView().findViewById<View>(R.id.fragment_create_markup_cancel).setOnClickListener {
            // Ask for confirmation only when the host requests it; otherwise discard at once.
            if (interactionListener?.showAreaCancelDialog() == true) {
                showAlertDialog(
                    title = "",
                    message = galrotra.hunt.R.string.cancel_area_confirmation_title,
                    positiveButton = galrotra.hunt.R.string.cancel_area_confirmation_affirmative,
                    negativeButton = galrotra.hunt.R.string.cancel_area_confirmation_cancel,
                    positiveButtonOnClick = {
                        cancel()
                    }
                )
            } else {
                cancel()
            }
        }
        requireView().findViewById<ImageView>(R.id.fragment_create_markup_undo)?.setOnClickListener {
            interactionListener?.onAreaUndo()
        }

        // The fields are filled from the area started in onAttach.
        requireView().findViewById<EditText>(R.id.markup_name_text)?.setText(area.name)
        requireView().findViewById<EditText>(R.id.fragment_create_markup_notes_text)?.setText(area.notes)
        requireView().findViewById<View>(R.id.fragment_create_markup_bg).setOnClickListener { activity?.hideKeyboard() }
        requireView().findViewById<TextView>(R.id.fragment_create_markup_add_notes_label).setOnClickListener { toggleAddNotesViews() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(galrotra.hunt.R.id.toolbar_search)?.isVisible = false
        toolbarViewModel.shouldHideLogo.value = true
        toolbarViewModel.isToolbarDrawerEnabled.value = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun cancel() {
        // The discard event carries no markup id.
        send(MarketingEvent.DiscardedMarkup(objectId = null, type = "area"))
        interactionListener?.onExitAreaMode(false, null)
    }

    /**
     * The label's selected state doubles as the notes panel's open state. Each tap flips both.
     */
    private fun toggleAddNotesViews() {
        requireView().findViewById<TextView>(R.id.fragment_create_markup_add_notes_label)?.run {
            isSelected = !isSelected
            requireView().findViewById<FrameLayout>(R.id.fragment_create_markup_notes).visibility =
                    if (isSelected) View.VISIBLE else View.GONE
        }
    }

    companion object {
        val USER_UUID_KEY = "UserUUID"

        /**
         * The user UUID goes through arguments so onAttach can read it, including after the
         * fragment is recreated.
         */
        fun newInstance(userUUID: String): CreateAreaFragment {
            return CreateAreaFragment().apply {
                arguments = Bundle().apply {
                    putString(USER_UUID_KEY, userUUID)
                }
            }
        }
    }
}
