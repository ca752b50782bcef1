/*
 * Drives the edit screen for the area markup held in AreaManager.currentMarkup. onActivityCreated
 * reads that area, fills in its name, created date, length, area and notes, and wires the line and
 * fill color pickers, the line style and weight pickers, a child share section, and the save and
 * delete buttons. The color pickers write straight into the current area and ask the host to
 * redraw the polygon, but the name and notes are written only when Save is tapped. Saving builds
 * an analytics event by comparing the fields against the area that getArea returns, then hands
 * control back to the host through InteractionListener.
 */
package com.galrotra.galrotra.markups.area

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.customviews.clearableedittext.ClearableEditText
import com.galrotra.galrotra.customviews.colorpicker.ColorPicker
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
import com.galrotra.galrotra.utils.getCreatedDateTime_Option3
import com.galrotra.galrotra.utils.showAlertDialog
import io.reactivex.disposables.Disposable
import galrotra.hunt.R

class EditAreaFragment : EditMarkupFragment(), SharedEditMarkup, MarkupShareSectionFragment.ProvidesInteractionListener {

    /**
     * Set in onAttach from the host context and used by the save, delete and share callbacks.
     */
    internal var interactionListener: InteractionListener? = null
    private var areaSketcherInteractionListener: OnAreaSketcherInteractionListener? = null

    override val toolbarTitle: String by lazy {
        getString(R.string.edit_area_title_text)
    }

    private val toolbarViewModel: ToolbarViewModel by lazy {
        ViewModelProviders.of(activity!!).get(ToolbarViewModel::class.java)
    }

    private val lineTypesPicker: MarkupLineTypesPickerImpl = MarkupLineTypesPickerImpl()

    /**
     * Reads the notes field's current length, or 0 when the view or field is absent; the
     * remaining-character counter subtracts this from the limit.
     */
    private val noteCharCount: Int
        get() = view?.findViewById<EditText>(R.id.fragment_edit_line_or_area_notes)?.text?.length ?: 0

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called, which is where the toolbar state for this
        // screen is set.
        this.setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement both interfaces, and the same object is stored in both fields;
        // any other host makes attach fail with a RuntimeException.
        if (context is InteractionListener && context is OnAreaSketcherInteractionListener) {
            interactionListener = context
            areaSketcherInteractionListener = context
        } else {
            throw RuntimeException("$context must implement EditAreaFragment.InteractionListener and OnAreaSketcherInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_line_or_area, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // dismiss keyboard if needed when a tap is detected in the view
        this.view?.setOnClickListener { this.hideKeyboard() }

        // With no current area there is nothing to edit, so the screen backs out and returns
        // before any view is touched.
        val currentArea = AreaManager.currentMarkup ?: run {
            activity!!.onBackPressed()
            return
        }

        // 1 Name
        requireView().findViewById<ClearableEditText>(R.id.fragment_edit_line_or_area_name).setText(currentArea.name)

        // 2 Created date
        val timestamp = requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_timestamp)
        timestamp.text = currentArea.getCreatedDateTime_Option3()

        // 3 Length
        val length = requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_length)
        length.text = AreaManager.totalLengthString

        // 4 Area
        val area = requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_area)
        area.text = AreaManager.totalAreaString

        // 5 Notes
        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_notes_label)?.setOnClickListener {
            // The label's selected state doubles as the expanded flag: tapping an unselected label
            // selects it and shows the notes field and counter, and tapping again hides both.
            val newState = !it.isSelected
            val notesVisibility = if (newState) View.VISIBLE else View.GONE
            // Has to run before the visibility changes below so that the transition can capture
            // and animate them.
            TransitionManager.beginDelayedTransition(requireView().findViewById<NestedScrollView>(R.id.fragment_edit_line_or_area_root))
            it.isSelected = newState
            requireView().findViewById<EditText>(R.id.fragment_edit_line_or_area_notes)?.apply {
                visibility = notesVisibility
            }

            requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_character_count)?.apply {
                visibility = notesVisibility
            }
        }

        requireView().findViewById<EditText>(R.id.fragment_edit_line_or_area_notes).setText(currentArea.notes)

        // The notes section starts expanded only when the saved notes are not blank; otherwise the
        // field and counter start hidden.
        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_notes_label)?.isSelected = currentArea.notes.isNotNullNorBlank()
        if (requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_notes_label)?.isSelected != true) {
            requireView().findViewById<EditText>(R.id.fragment_edit_line_or_area_notes)?.apply {
                visibility = View.GONE
            }

            requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_character_count)?.apply {
                visibility = View.GONE
            }
        }

        // 6 Color Picker
        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_color_label).apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<ColorPicker>(R.id.fragment_edit_line_or_area_line_color_picker).apply {
            visibility = View.VISIBLE
            // Converted once and used both for the picker's selection and as the base color for
            // the line-type swatches.
            val color = currentArea.color.toAndroidColor()
            setSelectedColor(color)
            setLineTypeColors(color)
            onColorChangeListener = object : OnColorChangeListener {
                override fun onColorChanged(color: Int) {
                    // Changes the live area at once, even before Save, then asks the host to
                    // redraw the polygon and recolors the swatches to match.
                    currentArea.color = RGBAColor(color)
                    areaSketcherInteractionListener?.updatePolygonSymbolForAreaSketcher()
                    setLineTypeColors(color)
                }
            }
        }

        // 7 Fill Color Picker
        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_fill_color_label).apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<ColorPicker>(R.id.fragment_edit_line_or_area_fill_color_picker).apply {
            visibility = View.VISIBLE
            setSelectedColor(currentArea.fillColor.toAndroidColor())
            onColorChangeListener = object : OnColorChangeListener {
                override fun onColorChanged(color: Int) {
                    // Same as the line color, except that the line-type swatches are not recolored
                    // because they use only the line color.
                    currentArea.fillColor = RGBAColor(color)
                    areaSketcherInteractionListener?.updatePolygonSymbolForAreaSketcher()
                }
            }
        }

        // 8 Line Style
        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_style_label).visibility = View.VISIBLE
        // Any style selection triggers a polygon redraw through the host.
        setupLineStyleItemRecycler(
            requireView().findViewById(R.id.fragment_edit_line_or_area_style_picker),
            currentArea,
            selectionListener = { areaSketcherInteractionListener?.updatePolygonSymbolForAreaSketcher() }
        )

        // 9 Line Weight
        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_weight_label).visibility = View.VISIBLE
        // Works like the style picker; picking a weight asks the host to redraw the polygon.
        setupLineWeightItemRecycler(
            requireView().findViewById(R.id.fragment_edit_line_or_area_weight_picker),
            currentArea,
            selectionListener = { areaSketcherInteractionListener?.updatePolygonSymbolForAreaSketcher() }
        )

        // 10 Share
        if (context != null) {
            // The share section is shown and its child fragment inserted only when a context is
            // present; otherwise the whole sharing group is hidden.
            requireView().findViewById<Group>(R.id.fragment_edit_line_or_area_sharing_group)?.visibility = View.VISIBLE
            val transaction = childFragmentManager.beginTransaction()
            // replace swaps out any fragment already in the container, so only one share section
            // sits there.
            transaction.replace(R.id.fragment_edit_line_or_area_share_section_container, MarkupShareSectionFragment.newInstance(currentArea))
            transaction.commit()
        } else {
            requireView().findViewById<Group>(R.id.fragment_edit_line_or_area_sharing_group)?.visibility = View.GONE
        }

        // 11 Save/Cancel/Delete
        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_save)?.apply {
            setOnClickListener {

                // Save Name
                val nameChanged = currentArea.name != requireView().findViewById<ClearableEditText>(R.id.fragment_edit_line_or_area_name)?.text?.toString()
                if (nameChanged) {
                    if (requireView().findViewById<ClearableEditText>(R.id.fragment_edit_line_or_area_name)?.text?.length == 0) {
                        // An emptied name field restores the default name instead of saving an
                        // empty string.
                        currentArea.setDefaultName()
                    } else {
                        currentArea.name = "${requireView().findViewById<ClearableEditText>(R.id.fragment_edit_line_or_area_name)?.text}"
                    }
                }

                // Save Notes
                val notesChanged = currentArea.notes.orEmpty() != requireView().findViewById<EditText>(R.id.fragment_edit_line_or_area_notes)?.text?.toString()
                if (notesChanged) {
                    currentArea.notes = requireView().findViewById<EditText>(R.id.fragment_edit_line_or_area_notes)?.text?.toString() ?: ""
                }

                // Looks up the area by uuid through Area.getArea; the style and color comparisons
                // below run against this result.
                val area: Area? = getArea()

                // Save substyle if needed
                val customStyle: () -> Boolean = { area?.hasStyleChanged() ?: true }
                // Pairs each stored color with its picker; the results go into the analytics event
                // as the custom line and fill colors.
                val customLineColor = getCustomColor(area?.color, requireView().findViewById<ColorPicker>(R.id.fragment_edit_line_or_area_line_color_picker))
                val customFillColor = getCustomColor(area?.fillColor, requireView().findViewById<ColorPicker>(R.id.fragment_edit_line_or_area_fill_color_picker))

                // Save the Area back off to the interaction listener
                interactionListener?.onExitAreaMode(
                    saved = true,
                    marketingEvent = MarketingEvent.SavedMarkupEdit.SavedPolynomialMarkupEdit(
                        currentArea.uuid,
                        "area",
                        nameChanged,
                        notesChanged,
                        customLineColor,
                        customFillColor,
                        customStyle()
                    )
                )
            }
        }

        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_delete)?.apply {
            setOnClickListener {
                // Shared areas get their own confirmation message.
                val messageRes =
                    if (currentArea.hasBeenShared) R.string.delete_shared_area_confirmation_title
                    else R.string.delete_area_confirmation_title
                // Deletion is passed to the host only from the positive button; cancelling does
                // nothing.
                showAlertDialog(
                    title = "",
                    message = messageRes,
                    positiveButton = R.string.delete_area_confirmation_affirmative,
                    negativeButton = R.string.delete_area_confirmation_cancel,
                    positiveButtonOnClick = {
                        interactionListener?.onDeleteArea(currentArea)
                    }
                )
            }
        }

        // The counter shows the limit minus the current length; for example, a limit of 500 with
        // 120 characters typed shows 380.
        val markupMaxNoteCount = resources.getInteger(R.integer.markup_note_character_limit)

        requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_character_count)?.apply {
            text = getString(R.string.edit_markup_character_limit, markupMaxNoteCount - noteCharCount)
        }

        // Note watcher
        val noteEditText = requireView().findViewById<EditText>(R.id.fragment_edit_line_or_area_notes)
        // Only onTextChanged does any work; it recounts from the field through noteCharCount, not
        // from s.
        noteEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<TextView>(R.id.fragment_edit_line_or_area_character_count)?.apply {
                    text = getString(
                        R.string.edit_markup_character_limit,
                        markupMaxNoteCount - noteCharCount
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // While this screen's menu is built, the toolbar drawer is disabled and the logo is
        // hidden.
        toolbarViewModel.isToolbarDrawerEnabled.value = false
        toolbarViewModel.shouldHideLogo.value = true
    }

    /**
     * Callbacks the host activity must provide: leaving area mode with an optional analytics
     * event, deleting an area, and sharing a markup.
     */
    interface InteractionListener {
        fun onExitAreaMode(saved: Boolean, marketingEvent: AnalyticsEvent?)
        fun onDeleteArea(area: Area)
        fun onShareMarkup(markup: Markup)
    }

    /**
     * Lets the host redraw the area's polygon after a color, style or weight change.
     */
    interface OnAreaSketcherInteractionListener {
        fun updatePolygonSymbolForAreaSketcher()
    }

    // endregion Lifecycle

    // region Helpers

    fun getArea(): Area? {
        // Returns whatever Area.getArea finds for the current markup's uuid, or null when it finds
        // nothing.
        val id = AreaManager.currentMarkup?.uuid ?: ""
        return Area.getArea(id)
    }

    /**
     * Returns true when no area is found; otherwise checks the name field, then the notes (null
     * counted as ""), then the style, and returns at the first difference.
     */
    fun hasAreaChanged(): Boolean {
        getArea()?.let { area ->
            requireView().findViewById<ClearableEditText>(R.id.fragment_edit_line_or_area_name).apply {
                if (area.name != "$text") return true
            }

            if ((area.notes ?: "") != requireView().findViewById<EditText>(R.id.fragment_edit_line_or_area_notes).text.toString()
            ) return true
            return area.hasStyleChanged()
        }
        return true
    }

    /**
     * True when any of the four (line color, fill color, line style, line weight) differs from
     * what the pickers now show; it needs the view, because requireView throws without one.
     */
    internal fun Area.hasStyleChanged(): Boolean {
        return !(
            color.toAndroidColor() == requireView().findViewById<ColorPicker>(R.id.fragment_edit_line_or_area_line_color_picker).selectedColor &&
                fillColor.toAndroidColor() == requireView().findViewById<ColorPicker>(R.id.fragment_edit_line_or_area_fill_color_picker).selectedColor &&
                style == getSelectedLineStyle() &&
                weight ==
                getSelectedLineWeight()
            )
    }

    // Hides the soft keyboard for the currently focused view, if any
    private fun hideKeyboard() {
        activity?.let {
            // currentFocus may be null, in which case a null window token is passed.
            val currentFocus = it.currentFocus
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    // endregion Helpers

    // region Sharing section

    override fun fetchCurrentShareGrants(): Disposable? {
        // Finds the share section inside its container; the result is null when no share section
        // was added, and then no fetch takes place.
        val shareSectionFragment = childFragmentManager.findFragmentById(
            R.id.fragment_edit_line_or_area_share_section_container
        ) as? MarkupShareSectionFragment
        return shareSectionFragment?.fetchCurrentShareGrants()
    }

    /**
     * Sharing is forwarded to the host, while removing the section hides the sharing group; view?
     * makes that hide do nothing once the view is gone.
     */
    override fun provideMarkupShareSectionFragmentInteractionListener(): MarkupShareSectionFragment.InteractionListener {
        return object : MarkupShareSectionFragment.InteractionListener {
            override fun shareMarkup(markup: Markup) {
                interactionListener?.onShareMarkup(markup)
            }

            override fun removeShareSection() {
                view?.findViewById<Group>(R.id.fragment_edit_line_or_area_sharing_group)?.visibility = View.GONE
            }
        }
    }

    // endregion Sharing section

    // region Properties

    companion object {
        /**
         * Attaches an empty arguments bundle; the area to edit comes from AreaManager, not from
         * arguments.
         */
        fun newInstance(): EditAreaFragment {
            val fragment = EditAreaFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These selections are read from the picker and compared against the area in hasStyleChanged.
     */
    fun getSelectedLineStyle() = lineTypesPicker.selectedLineStyle
    fun getSelectedLineWeight() = lineTypesPicker.selectedLineWeight

    // endregion Properties

    // region Trash Graveyard

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion

    /**
     * Uses the supplied color as a base for all the supported LineTypes
     *
     * @param baseLineColor the line color to use as a base for the LineTypes
     */
    fun setLineTypeColors(baseLineColor: Int) { lineTypesPicker.setLineTypeColors(baseLineColor) }

    /**
     * Function to setup the LineStyle itemRecycler during initialization
     *
     * @param markup the currently active markup
     */
    fun setupLineStyleItemRecycler(view: RecyclerView?, markup: MultiPointMarkup, selectionListener: () -> Unit) {
        // The picker is given the current area and calls selectionListener when a style is chosen.
        lineTypesPicker.setupLineStyleItemRecycler(view, markup, selectionListener)
    }

    /**
     * Function to setup the LineWeight itemRecycler during initialization
     *
     * @param markup the currently active markup
     */
    fun setupLineWeightItemRecycler(view: RecyclerView?, markup: MultiPointMarkup, selectionListener: () -> Unit) {
        // Works like the style setup, but for line weights.
        lineTypesPicker.setupLineWeightItemRecycler(view, markup, selectionListener)
    }
}
