/*
 * Shows a row of waypoint icons, one per entry in Waypoint.allWaypointColors, and lets the user
 * pick one. The selection is kept only in each child view's isSelected flag. Clicks move that flag
 * and report the background color through onColorChanged, selectedView scans the children for the
 * flagged one, and setSelectedColor compares a color with each child's tag. Every item's tag holds
 * its background color as an Android color int, which is what makes that comparison work.
 */
package com.galrotra.galrotra.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.talretro.ui.helpers.WaypointGenerator
import com.galrotra.galrotra.utils.dpToPixels
import galrotra.hunt.R

class WaypointColorPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Called with the item's background color after a click moves the selection. It is not called
     * during init or by setSelectedColor.
     */
    var onColorChanged: ((RGBAColor) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        val colorPicker: View = inflater.inflate(R.layout.waypoint_color_picker, null)
        val colorPickerList: LinearLayout =
            colorPicker.findViewById(R.id.waypoint_color_picker_list)

        // Build the item list with associated colors
        for (colors in Waypoint.allWaypointColors) {
            val item: View = inflater.inflate(R.layout.waypoint_color_picker_item, null)
            val backgroundColor = RGBAColor(ContextCompat.getColor(context, colors.backgroundColor))
            val foregroundColor = RGBAColor(ContextCompat.getColor(context, colors.foregroundColor))
            (item as? ImageView)?.setImageBitmap(
                WaypointGenerator.getFullWaypoint(
                    context,
                    backgroundColor,
                    foregroundColor,
                    R.drawable.waypoint_empty
                )
            )

            // Store the background color in the tag for comparison in setSelectedColor
            item.tag = backgroundColor.toAndroidColor()
            val params = LayoutParams(dpToPixels(30, context), dpToPixels(40, context))
            params.setMargins(0, 0, dpToPixels(4, context), 0)
            item.layoutParams = params
            item.setOnClickListener {
                // Reads the current selection once, before this click changes any flag.
                val selectedView: View? = selectedView
                // Tapping the item that is already selected changes nothing and fires no callback.
                if (it !== selectedView) {
                    selectedView?.isSelected = false
                    it.isSelected = true
                    onColorChanged?.invoke(backgroundColor)
                }
            }
            colorPickerList.addView(item)
        }

        // Add the first item as selected
        val firstView: View = colorPickerList.getChildAt(0)
        // Starts with the first color selected, without invoking onColorChanged.
        firstView.isSelected = true
        addView(colorPicker)
    }

    /**
     * The JVM getter name is set to selectedView so it doesn't clash with the explicit
     * getSelectedView() below. Returns the first child flagged as selected, or null if no child is
     * flagged or the list view isn't found.
     */
    val selectedView: View?
        @JvmName("selectedView") get() {
            val colorPickerList: LinearLayout =
                findViewById(R.id.waypoint_color_picker_list) ?: return null
            for (i in 0 until colorPickerList.childCount) {
                val view: View? = colorPickerList.getChildAt(i)
                if (view != null && view.isSelected) {
                    return colorPickerList.getChildAt(i)
                }
            }
            return null
        }

    /**
     * Selects every child whose tag equals the color's Android int and clears all others, so a
     * color with no match leaves nothing selected. For example, passing the third item's
     * background color flags only the third item. onColorChanged is not invoked.
     */
    fun setSelectedColor(color: RGBAColor) {
        val colorPickerList: LinearLayout =
            findViewById(R.id.waypoint_color_picker_list) ?: return
        for (i in 0 until colorPickerList.childCount) {
            val view: View? = colorPickerList.getChildAt(i)
            if (view != null) {
                view.isSelected = color.toAndroidColor() == view.tag
            }
        }
    }

    /** [selectedView], for the callers that ask for it as a function. */
    fun getSelectedView(): View? = selectedView
}
