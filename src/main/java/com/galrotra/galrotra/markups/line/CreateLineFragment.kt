package com.galrotra.galrotra.markups.line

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
import androidx.lifecycle.ViewModelProviders
import com.galrotra.galrotra.R
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.overmapfragment.OverMapFragment
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.hideKeyboard
import com.galrotra.galrotra.utils.showAlertDialog
import kotlinx.android.synthetic.main.fragment_create_markup.*

class CreateLineFragment : OverMapFragment() {

    // The host activity must implement this; onAttach enforces it.
    interface OnCreateLineFragmentInteractionListener {
        fun onLineUndo()
        fun onExitLineMode(saved: Boolean, lineEvent: AnalyticsEvent?)
        /**
         * True asks the user to confirm before discarding; false cancels at once.
         */
        fun showLineCancelDialog(): Boolean
    }

    var interactionListener: OnCreateLineFragmentInteractionListener? = null

    private lateinit var line: Line

    // Activity-scoped, so it shares toolbar state with the host. It must not be read before the
    // fragment is attached.
    private val toolbarViewModel: ToolbarViewModel by lazy {
        ViewModelProviders.of(activity!!).get(ToolbarViewModel::class.java)
    }

    companion object {
        val USER_UUID_KEY = "UserUUID"

        fun newInstance(userUUID: String): CreateLineFragment {
            val bundle = Bundle().apply {
                putString(USER_UUID_KEY, userUUID)
            }
            return CreateLineFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    // Runs before onCreate and the view callbacks, so line is set before they read it. Each attach
    // starts a new line, and a missing UUID argument becomes an empty string.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnCreateLineFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnCreateLineFragmentInteractionListener")
        }
        this.interactionListener = context

        // a fresh new user Line
        line = LineManager.start(arguments?.getString(USER_UUID_KEY).orEmpty())
    }

    override fun onResume() {
        super.onResume()
        // Distance updates reach the view only while resumed. onPause swaps in a no-op listener.
        LineManager.setDistanceChangeListener(this::onDistanceChanged)
    }

    override fun onPause() {
        super.onPause()
        LineManager.setDistanceChangeListener {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(galrotra.hunt.R.layout.fragment_create_markup, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<ImageView>(R.id.fragment_create_markup_save)?.apply {
            setOnClickListener {
                // An empty field restores the default name. For example, a line named "Trail" and
                // an empty field gives setDefaultName() with shouldSetName true. Both flags are
                // reported in the saved event.
                val shouldSetName = line.name != markup_name_text.text.toString()
                if (shouldSetName) {
                    if (markup_name_text.text.isEmpty()) {
                        line.setDefaultName()
                    } else {
                        line.name = markup_name_text.text.toString()
                    }
                }
                val shouldSetNotes = line.notes != fragment_create_markup_notes_text.text.toString()
                if (shouldSetNotes) {
                    line.notes = fragment_create_markup_notes_text.text.toString()
                }    

                interactionListener?.onExitLineMode(true, MarketingEvent.SavedMarkup.SavedLine(line.uuid, shouldSetName, shouldSetNotes))
            }
        }

        requireView().findViewById<View>(R.id.fragment_create_markup_cancel)?.apply {
            setOnClickListener {
                interactionListener?.let {
                    // Without a listener, cancel runs with no confirmation.
                    if (it.showLineCancelDialog()) {
                        this@CreateLineFragment.showAlertDialog(
                            title = "",
                            message = galrotra.hunt.R.string.cancel_line_confirmation_title,
                            positiveButton = galrotra.hunt.R.string.cancel_line_confirmation_affirmative,
                            negativeButton = galrotra.hunt.R.string.cancel_line_confirmation_cancel,
                            positiveButtonOnClick = {
                                cancel()
                            }
                        )
                    } else {
                        cancel()
                    }
                } ?: run {
                    cancel()
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.fragment_create_markup_undo)?.apply {
            setOnClickListener {
                interactionListener?.onLineUndo()
            }
        }

        requireView().findViewById<EditText>(R.id.markup_name_text)?.apply {
            // Prefilled from the line, so untouched fields count as unchanged on save.
            setText(line.name)
        }

        requireView().findViewById<EditText>(R.id.fragment_create_markup_notes_text)?.apply {
            setText(line.notes)
        }

        requireView().findViewById<View>(R.id.fragment_create_markup_bg).setOnClickListener {
            activity?.let { activity ->
                hideKeyboard(activity)
            }
        }

        requireView().findViewById<TextView>(R.id.fragment_create_markup_add_notes_label)
            .setOnClickListener {
                toggleAddNotesViews()
            }

        requireView().findViewById<TextView>(R.id.fragment_create_markup_length).apply {
            // Shown until the first distance callback.
            text = "0.0"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(galrotra.hunt.R.id.toolbar_search)?.apply {
            isVisible = false
        }
        // Toolbar changes apply each time this menu is built.
        toolbarViewModel.shouldHideLogo.value = true
        toolbarViewModel.isToolbarDrawerEnabled.value = false
    }

    // Sends the discard event before leaving, with saved false and no line event.
    fun cancel() {
        send(
            MarketingEvent.DiscardedMarkup(
                objectId = null,
                type = "line"
            )
        )
        interactionListener?.onExitLineMode(false, null)
    }

    fun onDistanceChanged(distance: Distance) {
        view?.findViewById<TextView>(R.id.fragment_create_markup_length)?.apply {
            text = distance.getSmartDistanceString()
        }
    }

    private fun toggleAddNotesViews() {
        view?.findViewById<TextView>(R.id.fragment_create_markup_add_notes_label)?.apply notesLabel@{
            // The label's selected state decides whether the notes block is visible.
            this.isSelected = isSelected.not()
            requireView().findViewById<FrameLayout>(R.id.fragment_create_markup_notes).apply {
                visibility = if(this@notesLabel.isSelected) View.VISIBLE else View.GONE
            }
        }
    }

}
