/*
 * Horizontal list of color swatches whose choices come from an array resource named in the
 * colorSelectorOptions XML attribute. A ColorPickerItemAdapter holds the colors and the selected
 * index, which starts at 0. Item clicks reach onColorPickerItemSelected, which passes the new
 * color to onColorChangeListener.
 */
package com.galrotra.galrotra.customviews.colorpicker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galrotra.hunt.R

class ColorPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    private val colorPickerItemAdapter: ColorPickerItemAdapter
    var onColorChangeListener: OnColorChangeListener?
    private val pickerRecyclerView: RecyclerView

    init {
        /**
         * Attempt to create the selector color array based on any color array resource from the XML
         * attributes.  If no resource is found, selector color array is empty.
         */
        val colorPickerOptionsId: Int
        val colorPickerOptionsArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ColorPicker,
            defStyleAttr, 0
        ).apply {
            // Get the list of color selection choices.
            colorPickerOptionsId = getResourceId(R.styleable.ColorPicker_colorSelectorOptions, 0)
        }
        // Only the resource id is needed, so the styled attributes are recycled right away.
        colorPickerOptionsArray.recycle()
        // An id of 0 means the attribute is absent, which gives an empty list. Array entries that
        // can't be read as colors fall back to blue.
        val colorPickerOptions: List<Int> = if (colorPickerOptionsId == 0) {
            listOf()
        } else {
            resources.obtainTypedArray(colorPickerOptionsId).let { typedArray ->
                val colors = List(typedArray.length()) {
                    typedArray.getColor(it, Color.BLUE)
                }
                typedArray.recycle()
                colors
            }
        }

        // create the color picker adapter
        colorPickerItemAdapter = ColorPickerItemAdapter(
            colors = colorPickerOptions,
            selectedIndex = 0,
            onClickListener = ::onColorPickerItemSelected
        )
        val colorPicker: View = LayoutInflater.from(context).inflate(R.layout.color_picker, null)
        addView(colorPicker)
        pickerRecyclerView = findViewById(R.id.color_picker_list)
        pickerRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        pickerRecyclerView.adapter = colorPickerItemAdapter
        onColorChangeListener = null
    }

    /**
     * Get the currently selected color based upon the current index
     */
    val selectedColor: Int?
            get() = colorPickerItemAdapter.getSelectedColor()

    /**
     * Posted to the list's message queue so it runs after pending work on that view. A color that
     * isn't in the list is ignored, and the listener is not called.
     */
    fun setSelectedColor(color: Int) = pickerRecyclerView.post {
            colorPickerItemAdapter.setSelectedColor(color)
    }

    /**
     * Runs after the adapter has moved the selection, including when the already-selected item is
     * clicked again. Nothing is reported while the list is empty.
     */
    private fun onColorPickerItemSelected() {
        val selectedColor = selectedColor

        if (selectedColor != null) {
            onColorChangeListener?.onColorChanged(selectedColor)
        }
    }
}
