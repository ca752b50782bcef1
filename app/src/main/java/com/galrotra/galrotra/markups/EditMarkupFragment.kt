package com.galrotra.galrotra.markups

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.customviews.WaypointColorPicker
import com.galrotra.galrotra.customviews.colorpicker.ColorPicker
import com.galrotra.galrotra.overmapfragment.OverMapFragment
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.toolbar.ToolbarMode
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.apiComponent

import javax.inject.Inject

import galrotra.hunt.R

/**
 * Base class for [OverMapFragment]s that support settings for objects like Markups and Waypoints
 * such as name, notes, colors, etc.
 */
abstract class EditMarkupFragment : OverMapFragment() {

    @Inject @JvmField var xgpsAPI: XgpsAPI? = null

    /**
     * Scoped to the activity so the shared toolbar gets the title and mode; first used in
     * onCreateOptionsMenu, and throws if no activity is attached.
     */
    private val toolbarViewModel: ToolbarViewModel by lazy {
        ViewModelProviders.of(activity!!).get(ToolbarViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Dangerous zone: All child classes must fully initialize with a call to the super.onAttach
        // FIRST, for this injection to work. Otherwise, the child class will NOT have access to
        // injected variables when they get to their onAttach.
        getActivity()!!.application.apiComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by the activity or other fragments before this menu is
        // inflated.
        menu.clear()
        inflater.inflate(R.menu.edit_markup_toolbar, menu)
        super.onCreateOptionsMenu(menu, inflater)
        toolbarViewModel.title.value = toolbarTitle
        toolbarViewModel.mode.value = ToolbarMode.TRANSPARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbarViewModel.resetToolbar()
    }

    abstract val toolbarTitle: String

    /**
     * Helper method that checks the currently selected color and if it doesn't match the original
     * color, return the commonName
     */
    fun getCustomColor(color: RGBAColor?, colorView: CoordinatorLayout?): String? {
        // ColorPicker exposes its color directly; WaypointColorPicker keeps it as an Int tag on
        // the selected view; any other view yields null.
        val selectedColorAsInt: Int? = when (colorView) {
            is ColorPicker -> colorView.selectedColor
            is WaypointColorPicker -> colorView.getSelectedView()?.tag as? Int
            else -> null
        }

        // Null when nothing is selected or the selection equals the original color, so only a
        // changed color produces a name.
        val customColorName = selectedColorAsInt?.let { RGBAColor(it) }
            ?.takeUnless { it == color }
            ?.commonName()

        return customColorName
    }
}
