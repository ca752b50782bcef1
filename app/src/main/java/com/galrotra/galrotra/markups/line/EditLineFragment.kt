/*
 * Lets the user edit the line markup held in LineManager.currentMarkup: its name, notes, color,
 * style and weight, plus sharing, saving and deleting. onAttach requires the host to implement
 * both listener interfaces, and onActivityCreated then fills the views and wires their listeners.
 * A color change is written into the markup at once and the host is asked to redraw the sketch.
 * Name and notes are copied only when Save is tapped. hasLineChanged and hasStyleChanged compare
 * the form against the Line stored under the markup's uuid, with style and weight read from a
 * MarkupLineTypesPickerImpl.
 */
package com.galrotra.galrotra.markups.line

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.customviews.colorpicker.OnColorChangeListener
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.markups.EditMarkupFragment
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupLineTypesPickerImpl
import com.galrotra.galrotra.markups.MarkupShareSectionFragment
import com.galrotra.galrotra.markups.MultiPointMarkup
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.SharedEditMarkup
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getCreatedDateTime_Option3
import com.galrotra.galrotra.utils.hideKeyboard
import com.galrotra.galrotra.utils.showAlertDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_edit_line_or_area.*
import galrotra.hunt.R

/**
 * Serves SharedEditMarkup through fetchCurrentShareGrants and gives the child share section its
 * listener.
 */
class EditLineFragment: EditMarkupFragment(), SharedEditMarkup, MarkupShareSectionFragment.ProvidesInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called, which is where the toolbar state for this
        // screen is set.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The same context must implement both interfaces; otherwise attaching throws at once
        // instead of failing later on a null listener.
        if (context is InteractionListener && context is OnLineSketcherInteractionListener) {
            interactionListener = context
            lineSketcherInteractionListener = context
        } else {
            throw RuntimeException("$context must implement EditLineFragment.InteractionListener and OnLineSketcherInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_line_or_area, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.setOnClickListener {
            this.activity?.hideKeyboard()
        }

        // The markup comes from the shared LineManager, not from the arguments; with none there is
        // nothing to edit, so the screen is left before any listener is wired.
        val markup = LineManager.currentMarkup

        if (markup == null) {
            activity!!.onBackPressed()
            return
        }

        fragment_edit_line_or_area_notes_label?.setOnClickListener {
            // The label's selected state acts as the expanded flag; each tap flips it and shows or
            // hides the notes and counter with an animated transition on the root.
            val expand = !it.isSelected
            TransitionManager.beginDelayedTransition(fragment_edit_line_or_area_root)
            it.isSelected = expand

            fragment_edit_line_or_area_notes?.visibility = if (expand) View.VISIBLE else View.GONE
            fragment_edit_line_or_area_character_count?.visibility = if (expand) View.VISIBLE else View.GONE
        }

        fragment_edit_line_or_area_notes.setText(markup.notes)
        // Notes start expanded only when they hold non-blank text; for example, notes of "  " or
        // null start collapsed.
        fragment_edit_line_or_area_notes_label?.isSelected = markup.notes.isNotNullNorBlank()

        if (fragment_edit_line_or_area_notes_label?.isSelected != true) {
            fragment_edit_line_or_area_notes?.visibility = View.GONE
            fragment_edit_line_or_area_character_count?.visibility = View.GONE
        }

        fragment_edit_line_or_area_name.setText(markup.name)
        fragment_edit_line_or_area_timestamp.text = markup.getCreatedDateTime_Option3()
        fragment_edit_line_or_area_length.text = LineManager.getTotalLengthString()
        // INVISIBLE hides the area value and label but keeps their layout space; a line shows only
        // its length.
        fragment_edit_line_or_area_area.visibility = View.INVISIBLE
        fragment_edit_line_or_area_area_label.visibility = View.INVISIBLE

        fragment_edit_line_or_area_color_label.visibility = View.VISIBLE
        fragment_edit_line_or_area_line_color_picker.visibility = View.VISIBLE

        // The picker is preset to the stored color, and the same color is passed on to the
        // line-type picker.
        var color = markup.color.toAndroidColor()
        fragment_edit_line_or_area_line_color_picker.setSelectedColor(color)
        setLineTypeColors(color)

        fragment_edit_line_or_area_line_color_picker.onColorChangeListener = object : OnColorChangeListener {
            override fun onColorChanged(colorInt: Int) {
                // Written into the markup right away, before Save, so the host's redraw shows the
                // new color.
                markup.color = RGBAColor(colorInt)
                lineSketcherInteractionListener?.updatePolygonSymbolForLineSketcher()
                setLineTypeColors(colorInt)
            }
        }

        fragment_edit_line_or_area_style_label.visibility = View.VISIBLE
        setupLineStyleItemRecycler(fragment_edit_line_or_area_style_picker, markup) {
            lineSketcherInteractionListener?.updatePolygonSymbolForLineSketcher()
        }

        fragment_edit_line_or_area_weight_label.visibility = View.VISIBLE
        setupLineWeightItemRecycler(fragment_edit_line_or_area_weight_picker, markup) {
            lineSketcherInteractionListener?.updatePolygonSymbolForLineSketcher()
        }

        // The share section is added only while a context is present; otherwise its group is
        // hidden.
        if (context != null) {
            fragment_edit_line_or_area_sharing_group?.visibility = View.VISIBLE

            childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragment_edit_line_or_area_share_section_container,
                    MarkupShareSectionFragment.newInstance(markup)
                )

                commit()
            }

        } else {
            fragment_edit_line_or_area_sharing_group?.apply {
                visibility = View.GONE
            }
        }

        fragment_edit_line_or_area_save?.setOnClickListener {
            // An unchanged name is left alone; a name field cleared to empty gives the markup its
            // default name rather than an empty one.
            val nameChanged = markup.name != fragment_edit_line_or_area_name.text.toString()
            if (nameChanged) {
                if (fragment_edit_line_or_area_name?.text?.isEmpty() == true) {
                    markup.setDefaultName()
                } else {
                    markup.name = fragment_edit_line_or_area_name?.text.toString()
                }
            }

            // Null notes count as "", so an empty field over null notes is not reported as a
            // change.
            val notesChanged = markup.notes.orEmpty() != fragment_edit_line_or_area_notes?.text.toString()
            if (notesChanged) {
                markup.notes = fragment_edit_line_or_area_notes?.text.toString()
            }

            val customLine = Line.getLine(markup.uuid)
            // With no stored Line for this uuid, the style is reported as changed; the lambda is
            // run once, when the event is built.
            val appLineStyle: () -> Boolean = {
                if (customLine != null) {
                    hasStyleChanged(customLine)
                } else {
                    true
                }
            }

            val customColor = getCustomColor(customLine?.color, fragment_edit_line_or_area_line_color_picker)

            // Always exits with saveChanges true and sends an event carrying the change flags, for
            // example nameChanged=true and notesChanged=false when only the name was edited.
            interactionListener?.onExitLineMode(true,
                MarketingEvent.SavedMarkupEdit.SavedPolynomialMarkupEdit(
                    markup.uuid,
                    "line",
                    nameChanged,
                    notesChanged,
                    customColor,
                    null,
                    appLineStyle())
            )
        }

        fragment_edit_line_or_area_delete?.setOnClickListener {
            // The title depends on hasBeenShared; onDeleteLine runs only from the affirmative
            // callback of the dialog.
            showAlertDialog("",
                if (markup.hasBeenShared) R.string.delete_shared_line_confirmation_title else R.string.delete_line_confirmation_title,
                R.string.delete_line_confirmation_affirmative,
                R.string.delete_line_confirmation_cancel,
                null,
                {
                    interactionListener?.onDeleteLine(markup)
                })
        }


        // The counter shows limit minus current length, so a limit of 500 with 120 characters
        // typed shows 380; it is refreshed on each text change.
        val characterLimit = resources.getInteger(R.integer.markup_note_character_limit)

        fragment_edit_line_or_area_character_count?.text = getString(R.string.edit_markup_character_limit, characterLimit - noteCharCount)
        fragment_edit_line_or_area_notes?.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                fragment_edit_line_or_area_character_count?.apply {
                    text = getString(R.string.edit_markup_character_limit, characterLimit - noteCharCount)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}

        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // These values live in the activity-scoped ToolbarViewModel, so they change the host's
        // shared toolbar.
        toolbarViewModel.isToolbarDrawerEnabled.value = false
        toolbarViewModel.shouldHideLogo.value = true
    }

    /**
     * Gives 0 when the view or its text is null.
     */
    private val noteCharCount: Int
        get() = fragment_edit_line_or_area_notes?.text?.length ?:0

    private fun getLine(): Line? {
        // Falls back to an empty uuid when there is no current markup.
        return Line.getLine(LineManager.currentMarkup?.uuid ?: "")
    }

    /**
     * Reports true when no stored Line exists, or when the name, the notes (null counted as "") or
     * the style differ from the form. The checks stop at the first difference.
     */
    fun hasLineChanged(): Boolean {
        var hasChanged = false

        getLine()?.apply {

            if (name != fragment_edit_line_or_area_name.text.toString()) {
                hasChanged = true
            } else if ((notes ?: "") != (fragment_edit_line_or_area_notes.text.toString())) {
                hasChanged = true
            } else if (hasStyleChanged(this)) {
                hasChanged = true
            }

        } ?:run {
            hasChanged = true
        }


        return hasChanged
    }

    fun hasStyleChanged(customLine: Line): Boolean {
        // The stored color is turned into an Android int so it can be compared with the picker's
        // int. A null selected style or weight against a stored value also counts as a change.
        val originalColor = customLine.color.toAndroidColor()

        if (originalColor != fragment_edit_line_or_area_line_color_picker.selectedColor ||
            customLine.style != selectedLineStyle ||
            customLine.weight != selectedLineWeight) {
            return true
        }

        return false
    }

    override fun fetchCurrentShareGrants(): Disposable? {
        // Returns null when the container holds no MarkupShareSectionFragment, as when sharing was
        // not set up for lack of a context.
        return (childFragmentManager.findFragmentById(R.id.fragment_edit_line_or_area_share_section_container) as? MarkupShareSectionFragment)?.run {
            this.fetchCurrentShareGrants()
        } ?: run {
            null
        }
    }

    /**
     * Share requests are forwarded to the host, and removeShareSection hides the whole sharing
     * group.
     */
    override fun provideMarkupShareSectionFragmentInteractionListener(): MarkupShareSectionFragment.InteractionListener {
        return object: MarkupShareSectionFragment.InteractionListener {
            override fun shareMarkup(markup: Markup) {
                interactionListener?.onShareMarkup(markup)
            }

            override fun removeShareSection() {
                fragment_edit_line_or_area_sharing_group?.visibility = View.GONE
            }

        }
    }

    /**
     * Lazy and scoped to the activity, so its first use must happen while attached, since
     * activity!! is evaluated then.
     */
    private val toolbarViewModel: ToolbarViewModel by lazy {
        ViewModelProviders.of(this.activity!!).get(ToolbarViewModel::class.java)
    }

    override val toolbarTitle: String by lazy {
        getString(R.string.edit_line_title_text)
    }


    /**
     * Read live from the picker's current selection; may be null.
     */
    val selectedLineStyle: AppConstants.LineStyle?
        get() = markupLineTypesPicker.selectedLineStyle

    val selectedLineWeight: AppConstants.LineWeight?
        get() = markupLineTypesPicker.selectedLineWeight

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Set in onAttach; each stays null before then, and calls made through it with ?. are skipped.
     */
    private var interactionListener: InteractionListener? = null
    private var lineSketcherInteractionListener: OnLineSketcherInteractionListener? = null

    /**
     * One picker per fragment keeps the style and weight selections that the getters and
     * hasStyleChanged read.
     */
    private val markupLineTypesPicker = MarkupLineTypesPickerImpl()

    fun setLineTypeColors(color: Int) {
        markupLineTypesPicker.setLineTypeColors(color)
    }

    fun setupLineStyleItemRecycler(lineStyleItemRecycler: RecyclerView?, markup: MultiPointMarkup, selectionListener: () -> (Unit)) {
        markupLineTypesPicker.setupLineStyleItemRecycler(lineStyleItemRecycler, markup, selectionListener);
    }

    fun setupLineWeightItemRecycler(lineWeigthItemRecycler: RecyclerView?, markup: MultiPointMarkup, selectionListener: () -> (Unit)) {
        markupLineTypesPicker.setupLineWeightItemRecycler(lineWeigthItemRecycler, markup, selectionListener);
    }

    /**
     * Called after each color, style or weight pick so the host can redraw the line.
     */
    interface OnLineSketcherInteractionListener {
        fun updatePolygonSymbolForLineSketcher()
    }

    interface InteractionListener {
        /**
         * saveChanges tells the host whether to keep the edits; the event carries the analytics
         * details.
         */
        fun onExitLineMode(saveChanges: Boolean, event: AnalyticsEvent?)
        fun onDeleteLine(line: Line)
        fun onShareMarkup(markup: Markup)
    }

    companion object {
        /**
         * The arguments bundle stays empty, because the markup is read from
         * LineManager.currentMarkup.
         */
        fun newInstance(): EditLineFragment {
            return EditLineFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
